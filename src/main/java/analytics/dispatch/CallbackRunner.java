/*
 * Runnable that forwards each run to its owner dispatcher's dispatch method.
 */
package analytics.dispatch;

public final class CallbackRunner implements Runnable {
	public final Dispatcher owner;
	@Override
	public final void run() {
		this.owner.dispatch();
	}
	public CallbackRunner(Dispatcher owner) {
		this.owner = owner;
	}
}
