/*
 * Runs one of two steps on a WebHostActivity's web view, picked by mode: setting up its settings
 * and clients, or loading the activity's url; host must be a WebHostActivity or the casts throw
 * ClassCastException.
 */
package app.web;

import android.webkit.WebSettings;
import android.webkit.WebView;

import app.web.view.WebHostActivity;

public final class WebViewLoader implements Runnable {
    // 0 configures the host's web view, 1 loads the host's URL into it
    public final int mode;
    public final Object host;

    public WebViewLoader(int mode, Object host) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The settings are fetched again through getWebView for each change, so both flags
                // land on the same view's settings.
                WebSettings webSettings = WebHostActivity.getWebView((WebHostActivity) host).getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings = WebHostActivity.getWebView((WebHostActivity) host).getSettings();
                webSettings.setDomStorageEnabled(true);
                WebHostActivity.getWebView((WebHostActivity) host).setWebViewClient(new AllowedHostsWebViewClient());
                WebHostActivity.getWebView((WebHostActivity) host).getSettings().setSupportMultipleWindows(true);
                WebHostActivity webHost = (WebHostActivity) host;
                WebView webView = webHost.webView;
                // The chrome client is given the host activity itself, not just its view.
                webView.setWebChromeClient(new ProgressWebChromeClient(webHost));
                break;
            }
            case 1: {
                WebView webView = WebHostActivity.getWebView((WebHostActivity) host);
                String url = ((WebHostActivity) host).url;
                webView.loadUrl(url);
                break;
            }
            default:
                // Any mode besides 0 or 1 throws a NullPointerException, as throwing null does.
                throw null;
        }
    }
}
