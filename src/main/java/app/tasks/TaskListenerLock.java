/*
 * Gives task completion notification its own lock, separate from the task's lock.
 */
package app.tasks;

public final class TaskListenerLock<TResult> {
    public final Object lock = new Object();
    public final void notifyCompletion(TaskState<TResult> task) {
        synchronized (this.lock) {
        }
    }
}
