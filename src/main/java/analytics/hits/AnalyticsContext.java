package analytics.hits;

import android.content.Context;

import analytics.dispatch.Dispatcher;

import common.util.TimeSource;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What the trackers share: the application, the clock, the monitor, the executor that stores and
 * sends hits, the hit store and the dispatcher.
 */
public final class AnalyticsContext {
    public final Context application;
    public final TimeSource clock = new TimeSource();
    public final HitMonitor monitor = new HitMonitor();
    /**
     * This executor has a single thread, so stores and dispatches run one at a time, in the order
     * they are submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Dispatcher dispatcher;
    public final HitStore hitStore;
    // Carried with each hit; trackers read it through getConfig().
    public boolean configFlag;

    public AnalyticsContext(Context application) {
        this.application = application;
        // application must be set first, because the Dispatcher and HitStore constructors read it
        // from this partly built context.
        this.dispatcher = new Dispatcher(this);
        this.hitStore = new HitStore(this);
    }
}
