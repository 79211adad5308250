package app.tasks;

import javax.annotation.concurrent.GuardedBy;

public final class TaskState<TResult> {
    public final Object lock = new Object();
    public final TaskListenerLock<TResult> listeners = new TaskListenerLock<TResult>();
    /**
     * The completed flag is read and written only under lock.
     */
    @GuardedBy("mLock")
    public boolean completed;
}
