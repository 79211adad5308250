/*
 * A cleanup task that deletes stale hits from the hit store's database and then reschedules itself
 * one day later.
 */
package analytics.hits;

import android.database.sqlite.SQLiteException;
import android.text.format.DateUtils;

public final class StaleHitsCleanup extends Task {
    public final HitStore hitStore;

    @Override
    public final void runCleanup() {
        HitStore hitStore = this.hitStore;
        if (hitStore != null) {
            try {
                hitStore.database.deleteStaleHits();
                hitStore.onStaleHitsDeleted();
            } catch (SQLiteException e) {
                hitStore.logWarning("Failed to delete stale hits", e);
            }
            // The timer restarts even after an SQLiteException, so a failed deletion is tried
            // again the next day.
            hitStore.staleHitsTimer.start(DateUtils.DAY_IN_MILLIS);
            return;
        }
        throw null;
    }

    public StaleHitsCleanup(HitStore desiredHitStore, AnalyticsContext gaContext) {
        super(gaContext);
        this.hitStore = desiredHitStore;
    }
}
