package app.web.view;

import android.webkit.WebView;

import app.web.WebPageController;

/**
 * Hosts the WebView and the URL that it loads.
 */
public class WebHostActivity extends WebPageController {
    public WebView webView;
    public String url;

    /**
     * A null host throws NullPointerException. A host without a view returns null.
     */
    public static WebView getWebView(WebHostActivity host) {
        return host.webView;
    }
}
