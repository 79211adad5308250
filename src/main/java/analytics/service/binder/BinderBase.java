/*
 * Abstract base joining BinderProxyBase with Android's IInterface, adding no members.
 */
package analytics.service.binder;

import android.os.IInterface;

import common.binder.BinderProxyBase;

public abstract class BinderBase extends BinderProxyBase implements IInterface {
}
