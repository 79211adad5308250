package analytics.hits;

import common.util.TimeSource;

/**
 * Allows up to maxHits, 60, with intervalMillis at 2000; rate starts full at 60 and lastSentTime
 * at zero.
 */
public final class RateLimiter {
    public final String name;
    public final Object lock = new Object();
    public final TimeSource clock;
    public final long intervalMillis =2000;
    public final int maxHits=60;
    public double rate=maxHits;
    public long lastSentTime;

    public RateLimiter(String tag, TimeSource clock) {
        this.name = tag;
        this.clock = clock;
    }

    /**
     * Takes one hit's token, after refilling one per intervalMillis since the last call, up to
     * maxHits; false when none is left.
     */
    public final boolean tryAcquire() {
        synchronized (lock) {
            long now = clock.currentTimeMillis();
            if (rate < maxHits) {
                rate = Math.min(maxHits, rate + (now - lastSentTime) / (double) intervalMillis);
            }
            lastSentTime = now;
            if (rate >= 1) {
                rate--;
                return true;
            }
            return false;
        }
    }
}
