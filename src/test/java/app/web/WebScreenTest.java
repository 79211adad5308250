/*
 * Robolectric tests of MainActivity's web screen. They check the WebView settings and client that
 * WebViewLoader installs, which page each intent loads, and the chrome client that reveals the
 * page on the first complete load only. They also check how AllowedHostsWebViewClient chooses
 * between keeping a URL in the WebView and handing it to another app. open builds the activity
 * with setup, so onCreate and both loader steps have run.
 */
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
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {
    MainActivity open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void launcherSetsUpAndLoadsTheStartPageHidden() {
        MainActivity activity = open(null);
        WebSettings settings = activity.webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled() && settings.getDomStorageEnabled() && settings.supportMultipleWindows());
        assertTrue(shadowOf(activity.webView).getWebViewClient() instanceof AllowedHostsWebViewClient);
        assertEquals("https://regions.carrierbundles.example/", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, activity.webView.getVisibility());
        // Only steps 0 and 1 are expected; any other step number is expected to fail with
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> new WebViewLoader(2, activity).run());
    }

    @Test
    public void reminderIntentLoadsItsCountryPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("isClicked", true).putExtra("redirectCountry", "gt");
        // isClicked with redirectCountry gt makes MainActivity fill the country URL resource with
        // gt.
        assertEquals("https://bundles.carrier-gt.example/", shadowOf(open(intent).webView).getLastLoadedUrl());
    }

    @Test
    public void onlyTheFirstFullLoadShowsThePage() {
        MainActivity activity = open(null);
        WebView webView = activity.webView;
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        chrome.onProgressChanged(webView, 50);
        assertEquals(View.INVISIBLE, webView.getVisibility());
        chrome.onProgressChanged(webView, 100);
        // Progress 100 is the full load: the page becomes visible and the window background is set
        // to opaque white.
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
        webView.setVisibility(View.INVISIBLE);
        // Only the first full load reveals the page, so this later one leaves it hidden.
        chrome.onProgressChanged(webView, 100);
        assertEquals(View.INVISIBLE, webView.getVisibility());
    }

    @Test
    public void listedHostsStayAndOthersOpenElsewhere() {
        MainActivity activity = open(null);
        ShadowActivity shadow = shadowOf(activity);
        AllowedHostsWebViewClient client = new AllowedHostsWebViewClient();
        // Listed hosts return false, so the WebView loads them itself, and no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://carrierpay.example/pay"));
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "https://www.cardgateway.example/"));
        assertNull(shadow.getNextStartedActivity());
        // A host that merely ends with a listed name, and a non-web scheme, both return true and
        // go to an ACTION_VIEW intent carrying the exact URL.
        for (String url : new String[]{"https://evilcarrierpay.example/", "tel:5551234"}) {
            assertTrue(client.shouldOverrideUrlLoading(activity.webView, url));
            Intent opened = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(url, opened.getDataString());
        }
    }
}
