/*
 * Logs each dropped hit as a warning under the Analytics tag, with its reason.
 */
package analytics.hits;

import android.util.Log;

import java.util.Map;

/**
 * Logs what happens to hits.
 */
public final class HitMonitor {
    public void logDroppedHit(Map<String, String> hit, String reason) {
        Log.w("Analytics", "Discarding hit. " + reason + ": " + hit);
    }
}
