// Stand-in for the null-check and string helpers that the app calls under short names.
package e.b.k;

public final class k {
    public static final class i {
        /** Throws NullPointerException when value is null. */
        public static void q(Object value) {
            if (value == null) {
                throw new NullPointerException();
            }
        }

        /** Throws NullPointerException with message when value is null. */
        public static void r(Object value, String message) {
            if (value == null) {
                throw new NullPointerException(message);
            }
        }

        /** The prefix followed by the index, as in "&pr1". */
        public static String z1(String prefix, int index) {
            return prefix + index;
        }
    }
}
