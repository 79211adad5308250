package analytics.tracking.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * A promotion's fields, such as "id" and "nm".
 */
public final class PromotionEntry {
    public final Map<String, String> fields = new HashMap<>();

    public Map<String, String> toParams(String prefix) {
        // A promotion and a product given the same prefix produce the same keys.
        return ProductEntry.prefixed(fields, prefix);
    }
}
