package analytics.hits;

import java.util.concurrent.ExecutorService;

/**
 * A part of analytics that works on the shared context once initialized.
 */
public abstract class AnalyticsComponent {
    public final AnalyticsContext analyticsContext;

    protected AnalyticsComponent(AnalyticsContext analyticsContext) {
        this.analyticsContext = analyticsContext;
    }

    /**
     * The constructor does not call this. Subclasses set up what they need here.
     */
    public abstract void initialize();

    /**
     * All components share the context's one monitor and one executor.
     */
    public final HitMonitor getMonitor() {
        return analyticsContext.monitor;
    }

    public final ExecutorService getExecutor() {
        return analyticsContext.executor;
    }
}
