package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.htech.claro_app_android.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.WebViewLoader;

@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {
    @Test
    public void launcherSetsUpAndLoadsTheStartPageHidden() {
        WebView webView = Robolectric.buildActivity(MainActivity.class).setup().get().webView;
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertTrue(settings.supportMultipleWindows());
        assertTrue(shadowOf(webView).getWebViewClient() instanceof AllowedHostsWebViewClient);
        assertTrue(shadowOf(webView).getWebChromeClient() instanceof ProgressWebChromeClient);
        assertEquals("https://regions.carrierbundles.example/", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, webView.getVisibility());
    }

    @Test
    public void reminderIntentLoadsItsCountryPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("isClicked", true).putExtra("redirectCountry", "gt");
        WebView webView = Robolectric.buildActivity(MainActivity.class, intent).setup().get().webView;
        assertEquals("https://bundles.carrier-gt.example/", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void onlyTheFirstFullLoadShowsThePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.webView;
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        chrome.onProgressChanged(webView, 50);
        assertEquals(View.INVISIBLE, webView.getVisibility());
        chrome.onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
        webView.setVisibility(View.INVISIBLE);
        chrome.onProgressChanged(webView, 100);
        assertEquals(View.INVISIBLE, webView.getVisibility());
    }

    @Test
    public void listedHostsStayAndOthersOpenElsewhere() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.webView;
        AllowedHostsWebViewClient client = new AllowedHostsWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://carrierpay.example/pay"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.cardgateway.example/"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        for (String url : new String[]{"https://evilcarrierpay.example/", "tel:5551234"}) {
            assertTrue(client.shouldOverrideUrlLoading(webView, url));
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(url, opened.getDataString());
        }
    }

    @Test
    public void unknownLoaderModeThrows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertThrows(NullPointerException.class, () -> new WebViewLoader(2, activity).run());
    }
}
