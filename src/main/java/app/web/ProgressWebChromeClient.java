package app.web;

import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressWebChromeClient extends WebChromeClient {
    public final WebPageController pageHost;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Shows the page and turns the window background white only on the first full load; later
        // loads leave both alone.
        if (newProgress == 100 && this.pageHost.firstLoad) {
            this.pageHost.firstLoad = false;
            view.setVisibility(0);
            Window window = this.pageHost.activity.getWindow();
            window.getDecorView().setBackgroundColor(-1);
        }
        super.onProgressChanged(view, newProgress);
    }

    public ProgressWebChromeClient(WebPageController pageHost2) {
        this.pageHost = pageHost2;
    }
}
