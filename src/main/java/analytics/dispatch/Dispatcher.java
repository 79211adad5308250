/*
 * Sends the stored hits, one POST each, to the collection address and removes from the hit
 * database only those the service answers with HTTP 200. The address comes from a string resource
 * when the dispatcher is built and can be replaced afterwards; each hit picks its own scheme.
 * dispatch reads every pending row and posts each one in id order. It then deletes the accepted
 * ids together, after the cursor is closed, so a failed hit stays for the next dispatch.
 */
package analytics.dispatch;

import android.database.Cursor;
import android.util.Log;

import com.recarga.saldo1.claro.app.R;

import analytics.hits.AnalyticsContext;
import analytics.hits.HitDatabase;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the stored hits to the analytics service's collection address.
 */
public final class Dispatcher {
    public final AnalyticsContext analyticsContext;
    // Host and path without the scheme, which each hit's useSecure chooses.
    public String address;

    public Dispatcher(AnalyticsContext analyticsContext) {
        this.analyticsContext = analyticsContext;
        this.address = analyticsContext.application.getString(R.string.analytics_collect_address);
    }

    /** POSTs each stored hit, deletes those that the service accepts and keeps the rest. */
    public void dispatch() {
        HitDatabase database = analyticsContext.hitStore.database;
        List<Long> accepted = new ArrayList<>();
        try (Cursor hits = database.pending()) {
            while (hits.moveToNext()) {
                // Columns 1 and 2 are body and secure, in the order pending projects them; secure
                // is stored as 1 or 0.
                if (post(hits.getString(1), hits.getInt(2) != 0)) {
                    accepted.add(hits.getLong(0));
                }
            }
        }
        database.delete(accepted);
    }

    private boolean post(String body, boolean useSecure) {
        try {
            URL url = new URL((useSecure ? "https://" : "http://") + address);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Any other status, such as 404 for a wrong path, counts as not accepted.
            return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException e) {
            Log.w("Dispatcher", "Failed to send a hit", e);
            return false;
        }
    }
}
