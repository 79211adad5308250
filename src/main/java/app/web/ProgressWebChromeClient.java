/*
 * Reveals the WebView once its first page has fully loaded, using a firstLoad flag that it shares
 * with the page controller.
 */
package app.web;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressWebChromeClient extends WebChromeClient {
    public final WebPageController pageHost;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Clearing firstLoad makes this run once; progress 100 on later loads goes straight to
        // super.
        if (newProgress == 100 && this.pageHost.firstLoad) {
            this.pageHost.firstLoad = false;
            view.setVisibility(View.VISIBLE);
            Window window = this.pageHost.activity.getWindow();
            window.getDecorView().setBackgroundColor(Color.WHITE);
        }
        super.onProgressChanged(view, newProgress);
    }

    public ProgressWebChromeClient(WebPageController pageHost) {
        this.pageHost = pageHost;
    }
}
