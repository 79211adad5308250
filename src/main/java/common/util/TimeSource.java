package common.util;

/**
 * The wall clock that rate limits and hit times are read from.
 */
public final class TimeSource {
    /**
     * Wall-clock time can jump when the device clock is changed.
     */
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
