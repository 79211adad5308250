/*
 * Tests showReminder, which is given the application, a response status, a URL and a list of URLs.
 * For status 200 and a listed URL, it posts one notification that opens MainActivity for the URL's
 * country and queues an event hit on that country's tracker. remind waits on an empty executor
 * task, so the queued hit has been stored or dropped before the assertions run.
 */
package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;

import com.htech.claro_app_android.AnalyticsApplication;
import com.htech.claro_app_android.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import analytics.hits.AnalyticsContext;

@RunWith(RobolectricTestRunner.class)
public class ReminderNotifierTest {
    AnalyticsApplication app;
    AnalyticsContext analytics;
    ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = (AnalyticsApplication) RuntimeEnvironment.getApplication();
        analytics = app.analytics.analyticsContext;
        // Nothing listens there, so sent hits stay stored.
        analytics.dispatcher.address = "127.0.0.1:9/collect";
        notifications = shadowOf(app.getSystemService(NotificationManager.class));
    }

    boolean remind(int status, String url, List<String> urls) throws Exception {
        boolean shown = new ReminderNotifier().showReminder(app, status, url, urls);
        analytics.executor.submit(() -> { }).get();
        return shown;
    }

    @Test
    public void reminderIsPostedAndItsEventStored() throws Exception {
        String url = "https://saldo.gt.example/ok";
        assertTrue(remind(200, url, List.of(url)));
        Notification notification = notifications.getNotification(0);
        assertEquals("MCECH01", notification.getChannelId());
        assertEquals("Recordatorio", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        String content = app.getString(com.recarga.saldo1.claro.app.R.string.reminder_notification_content);
        assertEquals(content, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(content, notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isClicked", false));
        // The test expects the country code that appears in the URL's host, here gt.
        assertEquals("gt", intent.getStringExtra("redirectCountry"));
        try (Cursor hits = analytics.hitStore.database.pending()) {
            assertTrue(hits.moveToNext());
            List<String> body = List.of(hits.getString(1).split("&"));
            // Body pairs are split on & and checked as a set, so their order does not matter; the
            // space in the action arrives as +.
            assertTrue(body.containsAll(List.of("t=event", "tid=UA-000001-2", "ec=Android_App", "ea=Notification+Sent")));
            // The secure column is 1, so this hit would go over https.
            assertEquals(1, hits.getInt(2));
            assertFalse(hits.moveToNext());
        }
        // A zero rate on gt's limiter makes the next hit be dropped, while the reminder is still
        // shown.
        app.trackers.get("gt").rateLimiter.rate = 0;
        assertTrue(remind(200, url, List.of(url)));
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("rate limiting invoked"));
        String next = "https://saldo.sv.example/ok";
        assertTrue(remind(200, next, List.of(next)));
        // The sv reminder uses notification id 0 too, replacing the gt one, and carries sv.
        assertEquals("sv", shadowOf(notifications.getNotification(0).contentIntent).getSavedIntent().getStringExtra("redirectCountry"));
    }

    @Test
    public void unknownCountryStillNotifiesButDropsTheHit() throws Exception {
        String url = "https://saldo.zz.example/ok";
        assertTrue(remind(200, url, List.of(url)));
        assertEquals(1, notifications.size());
        // A host with no configured tracker still notifies, but its hit lacks a tracking id and is
        // discarded before storage.
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("Missing tracking id parameter"));
        try (Cursor hits = analytics.hitStore.database.pending()) {
            assertEquals(0, hits.getCount());
        }
    }

    @Test
    public void otherStatusOrUnlistedUrlDoesNothing() throws Exception {
        String url = "https://saldo.gt.example/ok";
        // Only status 200 shows a reminder; 404 returns false.
        assertFalse(remind(404, url, List.of(url)));
        // A URL that is not in the list is refused even with status 200.
        assertFalse(remind(200, url, List.of("https://saldo.sv.example/ok")));
        assertEquals(0, notifications.size());
    }
}
