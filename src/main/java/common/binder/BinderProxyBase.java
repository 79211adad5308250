package common.binder;

import android.os.Binder;
import android.os.IBinder;

/**
 * A local binder that is its own IBinder.
 */
public abstract class BinderProxyBase extends Binder {
    /**
     * Returns this object itself as the binder.
     */
    public IBinder asBinder() {
        return this;
    }
}
