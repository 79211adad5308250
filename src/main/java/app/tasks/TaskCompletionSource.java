/*
 * Owns a task state and completes it with an exception, setting the completed flag under the
 * task's lock.
 */
package app.tasks;

import java.util.Objects;

public class TaskCompletionSource<TResult> {
    public final TaskState<TResult> task;
    public TaskCompletionSource() {
        this.task = new TaskState<TResult>();
    }
    public boolean setException(Exception exception) {
        Objects.requireNonNull(exception, "Exception must not be null");
        synchronized (this.task.lock) {
            // A second completion attempt returns false and leaves the first exception in place.
            if (this.task.completed) {
                return false;
            }
            this.task.completed = true;
            this.task.exception = exception;
        }
        // Listeners are notified only after the task's lock has been released.
        this.task.listeners.notifyCompletion(this.task);
        return true;
    }
}
