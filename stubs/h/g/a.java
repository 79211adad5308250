// Stand-in for the collections helper that AllowedHostsWebViewClient calls under a short name.
package h.g;

import java.util.Arrays;
import java.util.List;

public final class a {
    /** The array as a fixed-size List. */
    @SafeVarargs
    public static <T> List<T> a(T... elements) {
        return Arrays.asList(elements);
    }
}
