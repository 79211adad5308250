// Stand-in for the notification compat library's big-text style: c is the big text.
package e.f.d;

public final class f_2 {
    public CharSequence c;
}
