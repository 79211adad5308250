package analytics.tracking;

import analytics.dispatch.CallbackRunner;
import analytics.hits.AnalyticsContext;

import java.util.Map;

/**
 * Stores one hit, within its tracker's rate limit, and has the dispatcher send it.
 */
public final class SendHitTask implements Runnable {
    public final EventTracker tracker;
    public final Map<String, String> hitParams;
    public final long hitTime;
    public final boolean useSecure;

    // The hit type and tracking id are already in hitParams; no part of sending reads the two flags.
    public SendHitTask(EventTracker tracker, Map<String, String> hitParams, boolean firstFlag, String hitType,
            long hitTime, boolean configFlag, boolean useSecure, String trackingId) {
        this.tracker = tracker;
        this.hitParams = hitParams;
        this.hitTime = hitTime;
        this.useSecure = useSecure;
    }

    @Override
    public void run() {
        // initialize must have set rateLimiter before this runs. A refused hit is only logged.
        if (!tracker.rateLimiter.tryAcquire()) {
            tracker.getMonitor().logDroppedHit(hitParams, "Too many hits sent too quickly, rate limiting invoked");
            return;
        }
        AnalyticsContext context = tracker.analyticsContext;
        // The hit is stored before dispatch, so a failed send leaves it for a later dispatch.
        context.hitStore.database.store(hitParams, hitTime, useSecure);
        // Dispatch goes onto the shared single-thread executor and starts only after this store
        // has finished.
        tracker.getExecutor().submit(new CallbackRunner(context.dispatcher));
    }
}
