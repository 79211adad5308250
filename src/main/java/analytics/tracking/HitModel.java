package analytics.tracking;

import java.util.Map;
import java.util.TreeMap;

/**
 * A hit's data that can be merged into another of its kind and rendered for logs.
 */
public abstract class HitModel {
    public abstract void copyTo(HitModel hitModel);

    /**
     * Renders the set fields as {key=value, ...} in key order; null, empty and zero values are
     * unset and left out.
     */
    public static String format(Map<String, Object> fields) {
        StringBuilder out = new StringBuilder("{");
        // Copying into a TreeMap sorts the keys into a stable order. A null key would throw.
        for (Map.Entry<String, Object> entry : new TreeMap<>(fields).entrySet()) {
            Object value = entry.getValue();
            // Zero of any Number type, including 0.0, counts as unset, so a real zero is never
            // shown. For example, {b=0, a=x, c=""} renders as {a=x}.
            if (value == null || "".equals(value) || value instanceof Number && ((Number) value).doubleValue() == 0) {
                continue;
            }
            // A separator goes before every entry except the first.
            if (out.length() > 1) {
                out.append(", ");
            }
            out.append(entry.getKey()).append('=').append(value);
        }
        return out.append('}').toString();
    }
}
