package analytics.tracking;

/**
 * Builds an event hit.
 */
public final class EventHitBuilder extends HitMapBuilder {
    /**
     * The "&" marks "&t" as a hit parameter, so it reaches the body as t=event.
     */
    public EventHitBuilder() {
        set("&t", "event");
    }
}
