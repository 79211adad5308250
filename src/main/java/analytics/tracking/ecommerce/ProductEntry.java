package analytics.tracking.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * A product's fields, such as "id" and "nm".
 */
public final class ProductEntry {
    public final Map<String, String> fields = new HashMap<>();

    public Map<String, String> toParams(String prefix) {
        return prefixed(fields, prefix);
    }

    /** The fields under keys that start with prefix, as a hit carries them. */
    public static Map<String, String> prefixed(Map<String, String> fields, String prefix) {
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            params.put(prefix + entry.getKey(), entry.getValue());
        }
        return params;
    }
}
