package analytics.tracking;

import android.content.Context;

import analytics.hits.AnalyticsContext;

/**
 * The app's analytics: owns the context that its trackers share.
 */
public final class AnalyticsManager {
    public final AnalyticsContext analyticsContext;

    public AnalyticsManager(Context application) {
        // Each manager builds its own context, with its own executor, database helper and cleanup
        // timer.
        this.analyticsContext = new AnalyticsContext(application);
    }
}
