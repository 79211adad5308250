package analytics.hits;

import android.text.format.DateUtils;
import android.util.Log;

import analytics.dispatch.CallbackRunner;

/**
 * Keeps hits until they are sent, and deletes stale ones a day after it is created and daily
 * after that.
 */
public final class HitStore {
    public final AnalyticsContext analyticsContext;
    public final HitDatabase database;
    public final StaleHitsCleanup staleHitsTimer;

    public HitStore(AnalyticsContext analyticsContext) {
        this.analyticsContext = analyticsContext;
        this.database = new HitDatabase(analyticsContext);
        this.staleHitsTimer = new StaleHitsCleanup(this, analyticsContext);
        // The first cleanup runs one day after construction, on the main looper.
        staleHitsTimer.start(DateUtils.DAY_IN_MILLIS);
    }

    /** Hands the hits that are left to the dispatcher. */
    public void onStaleHitsDeleted() {
        // Dispatch moves off the main looper onto the shared single-thread executor.
        analyticsContext.executor.submit(new CallbackRunner(analyticsContext.dispatcher));
    }

    public void logWarning(String message, Throwable throwable) {
        Log.w("HitStore", message, throwable);
    }
}
