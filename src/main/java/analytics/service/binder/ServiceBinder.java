/*
 * Concrete subclass of BinderBase that adds no members or overrides.
 */
package analytics.service.binder;

public class ServiceBinder extends BinderBase {
}
