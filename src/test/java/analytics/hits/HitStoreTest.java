/*
 * Robolectric tests of the hit store's daily cleanup, the dispatcher and the rate limiter, posting
 * to a local collection endpoint whose received bodies the tests read. Each test starts from the
 * context that AnalyticsApplication built and points the dispatcher at the endpoint. waitADay
 * advances the main looper by one day to fire the cleanup timer. It then waits on an empty task,
 * so the single-thread executor has finished the dispatch queued before it.
 */
package analytics.hits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.htech.claro_app_android.AnalyticsApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import analytics.collect.CollectEndpoint;
import common.util.TimeSource;

@RunWith(RobolectricTestRunner.class)
public class HitStoreTest {
    AnalyticsContext analytics;
    CollectEndpoint endpoint;

    @Before
    public void setUp() throws Exception {
        analytics = ((AnalyticsApplication) RuntimeEnvironment.getApplication()).analytics.analyticsContext;
        endpoint = new CollectEndpoint();
        analytics.dispatcher.address = endpoint.address();
    }

    @After
    public void tearDown() {
        endpoint.server.stop(0);
    }

    void store(String event, long ageMillis) {
        analytics.hitStore.database.store(Map.of("ea", event), analytics.clock.currentTimeMillis() - ageMillis, false);
    }

    int stored() {
        try (Cursor hits = analytics.hitStore.database.pending()) {
            return hits.getCount();
        }
    }

    void waitADay() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        analytics.executor.submit(() -> { }).get();
    }

    @Test
    public void cleanupDeletesStaleHitsDispatchesTheRestAndRunsDaily() throws Exception {
        // Being 1000 ms past the cutoff makes the first hit stale; the second is stamped now.
        store("stale", HitDatabase.STALE_AGE_MILLIS + 1000);
        store("fresh", 0);
        waitADay();
        assertEquals(List.of("ea=fresh"), endpoint.bodies);
        store("stale", HitDatabase.STALE_AGE_MILLIS + 1000);
        // With /collect gone, a hit left after cleanup would fail to post and stay stored, so zero
        // rows shows that the second day's cleanup deleted the new stale hit.
        endpoint.server.removeContext("/collect");
        waitADay();
        assertEquals(0, stored());
    }

    @Test
    public void cleanupFailureIsLoggedAndRetriedADayLater() throws Exception {
        analytics.hitStore.database.getWritableDatabase().execSQL("DROP TABLE hits");
        waitADay();
        // Two days give two failed runs; the second log entry shows the timer was set again after
        // the first failure.
        waitADay();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("HitStore");
        assertEquals(2, logs.size());
        assertEquals("Failed to delete stale hits", logs.get(1).msg);
    }

    @Test
    public void dispatchDeliversStoredHitsAndEmptiesTheStore() {
        store("one", 0);
        store("two", 0);
        analytics.dispatcher.dispatch();
        assertEquals(List.of("ea=one", "ea=two"), endpoint.bodies);
        assertEquals(0, stored());
    }

    @Test
    public void failingOrUnreachableServiceKeepsTheHits() {
        store("kept", 0);
        // A wrong path gets a non-200 answer and the stopped server gets a failed connection; both
        // leave the hit stored.
        analytics.dispatcher.address = endpoint.address().replace("/collect", "/missing");
        analytics.dispatcher.dispatch();
        endpoint.server.stop(0);
        analytics.dispatcher.address = endpoint.address();
        analytics.dispatcher.dispatch();
        assertEquals(1, stored());
        assertTrue(endpoint.bodies.isEmpty());
    }

    @Test
    public void rateLimiterRefusesPastItsLimitAndRefills() {
        RateLimiter limiter = new RateLimiter("test", new TimeSource());
        for (int i = 0; i < 60; i++) {
            assertTrue(limiter.tryAcquire());
        }
        assertFalse(limiter.tryAcquire());
        // As if the last hit had come one interval earlier.
        limiter.lastSentTime -= 2000;
        // Moving lastSentTime back by 2000 ms is expected to free exactly one more hit.
        assertTrue(limiter.tryAcquire());
        assertFalse(limiter.tryAcquire());
    }
}
