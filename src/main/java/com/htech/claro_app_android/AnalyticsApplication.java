/*
 * When created, reads the tracking ids for six country codes from string resources and builds the
 * analytics manager, whose shared context the tests reach through the analytics field. The
 * trackers map is keyed by country code, and nothing here adds to it.
 */
package com.htech.claro_app_android;

import android.app.Application;

import com.recarga.saldo1.claro.app.R;

import analytics.tracking.AnalyticsManager;
import analytics.tracking.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the analytics and one tracker per country code, each with that country's tracking id.
 */
public final class AnalyticsApplication extends Application {
    public final Map<String, EventTracker> trackers = new HashMap<>();
    public String trackingIdCr;
    public String trackingIdGt;
    public String trackingIdHn;
    public String trackingIdNi;
    public String trackingIdPa;
    public String trackingIdSv;
    public AnalyticsManager analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        trackingIdCr = getString(R.string.tracking_id_cr);
        trackingIdGt = getString(R.string.tracking_id_gt);
        trackingIdHn = getString(R.string.tracking_id_hn);
        trackingIdNi = getString(R.string.tracking_id_ni);
        trackingIdPa = getString(R.string.tracking_id_pa);
        trackingIdSv = getString(R.string.tracking_id_sv);
        // Built here, once the application is attached: the context's Dispatcher reads its address
        // from a resource, and its HitStore starts the daily cleanup timer.
        analytics = new AnalyticsManager(this);
    }
}
