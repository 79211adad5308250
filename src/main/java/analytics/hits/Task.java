package analytics.hits;

import android.os.Handler;

/**
 * Work that runs once on the main looper after a delay.
 */
public abstract class Task {
    public final Handler handler;
    /**
     * A single Runnable instance is kept in this field so that removeCallbacks in start can find
     * an earlier post.
     */
    public final Runnable runner = this::runCleanup;

    public Task(AnalyticsContext analyticsContext) {
        this.handler = new Handler(analyticsContext.application.getMainLooper());
    }

    public abstract void runCleanup();

    /** Runs runCleanup once after delayMillis, in place of a run still pending. */
    public final void start(long delayMillis) {
        // Removing first means restarting never leaves two runs queued.
        handler.removeCallbacks(runner);
        handler.postDelayed(runner, delayMillis);
    }
}
