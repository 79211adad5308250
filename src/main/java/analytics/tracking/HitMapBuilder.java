package analytics.tracking;

import analytics.tracking.ecommerce.ProductEntry;
import analytics.tracking.ecommerce.PromotionEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects a hit's parameters, its promotions, its products and its impression lists by name.
 */
public class HitMapBuilder {
    public final Map<String, String> params = new HashMap<>();
    public final List<PromotionEntry> promotions = new ArrayList<>();
    public final List<ProductEntry> products = new ArrayList<>();
    /**
     * Impression lists are keyed by list name, and each name holds its own products.
     */
    public final Map<String, List<ProductEntry>> impressions = new HashMap<>();

    /**
     * Setting the same key again replaces the earlier value.
     */
    public final void set(String key, String value) {
        params.put(key, value);
    }
}
