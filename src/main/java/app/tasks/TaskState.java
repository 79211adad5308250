package app.tasks;

import javax.annotation.concurrent.GuardedBy;

public final class TaskState<TResult> {
    public final Object lock = new Object();
    public final TaskListenerLock<TResult> listeners = new TaskListenerLock<TResult>();
    /**
     * The completed flag and the exception are read and written only under lock.
     */
    @GuardedBy("lock")
    public boolean completed;
    public Exception exception;
}
