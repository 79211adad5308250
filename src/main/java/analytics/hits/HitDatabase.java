/*
 * SQLite table of hits waiting to be sent. store form-encodes a parameter map into one body row,
 * with the caller's time and https flag. pending hands the rows to Dispatcher in id order, with
 * the columns it reads by index, and delete removes the rows it accepted. deleteStaleHits drops
 * rows whose stored time is older than STALE_AGE_MILLIS on the shared clock.
 */
package analytics.hits;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import common.util.TimeSource;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * The stored hits: each one's request body, time and whether it goes over https.
 */
public final class HitDatabase extends SQLiteOpenHelper {
    // Hits older than 30 days are stale.
    public static final long STALE_AGE_MILLIS = 2592000000L;
    public final TimeSource clock;

    public HitDatabase(AnalyticsContext analyticsContext) {
        super(analyticsContext.application, "analytics_hits.db", null, 1);
        this.clock = analyticsContext.clock;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE hits (id INTEGER PRIMARY KEY AUTOINCREMENT, body TEXT NOT NULL,"
                + " time INTEGER NOT NULL, secure INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is only the first version.
    }

    /** Stores a hit, its parameters form-encoded as the request body. */
    public void store(Map<String, String> params, long time, boolean useSecure) {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // Keys and values are UTF-8 form-encoded, so a space becomes "+": {ea=Notification
            // Sent} gives ea=Notification+Sent. Pairs follow the map's iteration order, and an
            // empty map gives an empty body.
            body.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
        }
        ContentValues values = new ContentValues();
        values.put("body", body.toString());
        values.put("time", time);
        values.put("secure", useSecure ? 1 : 0);
        getWritableDatabase().insert("hits", null, values);
    }

    /** The stored hits, oldest first, as id, body and secure. */
    public Cursor pending() {
        // Ordering by the AUTOINCREMENT id sends hits in the order they were stored, whatever
        // their time values.
        return getReadableDatabase().query("hits", new String[]{"id", "body", "secure"}, null, null, null, null, "id");
    }

    public void delete(List<Long> ids) {
        SQLiteDatabase db = getWritableDatabase();
        for (Long id : ids) {
            db.delete("hits", "id = ?", new String[]{id.toString()});
        }
    }

    public void deleteStaleHits() {
        // At a clock of 3,000,000,000 ms the cutoff is 408,000,000; because the comparison is
        // strict, a hit exactly 30 days old is kept.
        long oldest = clock.currentTimeMillis() - STALE_AGE_MILLIS;
        getWritableDatabase().delete("hits", "time < ?", new String[]{Long.toString(oldest)});
    }
}
