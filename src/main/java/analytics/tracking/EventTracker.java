package analytics.tracking;

import analytics.hits.AnalyticsComponent;
import analytics.hits.AnalyticsContext;
import analytics.hits.RateLimiter;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends hits for one tracking id. Keys that start with "&" are hit parameters; others, such as
 * "useSecure", are the tracker's own settings.
 */
public final class EventTracker extends AnalyticsComponent {
    public final Map<String, String> params = new HashMap<>();
    // Filled for the next hit only; the sender clears it.
    public final Map<String, String> extraParams = new HashMap<>();
    public RateLimiter rateLimiter;

    public EventTracker(AnalyticsContext analyticsContext, String trackingId) {
        super(analyticsContext);
        // normalizeKey turns this key into "tid" in the hit body.
        params.put("&tid", trackingId);
    }

    /** Gives the tracker its own rate limiter on the shared clock. */
    @Override
    public void initialize() {
        // rateLimiter stays null until this runs, and SendHitTask.run calls tryAcquire on it.
        rateLimiter = new RateLimiter("tracker", analyticsContext.clock);
    }

    public AnalyticsContext getConfig() {
        return analyticsContext;
    }

    /** Copies the hit parameters of from into to, under their keys without the "&". */
    public static void putAllParams(Map<String, String> from, Map<String, String> to) {
        for (Map.Entry<String, String> entry : from.entrySet()) {
            String key = normalizeKey(entry);
            if (key != null) {
                // An existing key in to is overwritten.
                to.put(key, entry.getValue());
            }
        }
    }

    /** The key without its leading "&", or null for a key that is not a hit parameter. */
    public static String normalizeKey(Map.Entry<String, String> entry) {
        String key = entry.getKey();
        // For example, "&tid" gives "tid", while "&" alone and "useSecure" give null and are
        // skipped.
        return key.startsWith("&") && key.length() > 1 ? key.substring(1) : null;
    }
}
