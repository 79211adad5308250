// Stand-in for the notification compat library's big-text style.
package notification.compat;

public final class BigTextStyle {
    /**
     * Stored as given; the library's bigText setter cuts the text to the length limit.
     */
    public CharSequence bigText;
}
