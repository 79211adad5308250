/*
 * Prints, without asserting, what MainActivity loads when opened from the launcher and from a
 * reminder for "cr", together with the three WebView settings that WebScreenTest checks.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.htech.claro_app_android.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric (mvn test -Dtest=Start): opens MainActivity from the launcher
 * and from the reminder, and prints what each loads.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Intent reminder = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("isClicked", true).putExtra("redirectCountry", "cr");
        // For the null intent Robolectric supplies a default one without extras, so MainActivity
        // takes the start page.
        for (Intent intent : new Intent[]{null, reminder}) {
            // setup runs the activity through create, start and resume, so both WebViewLoader
            // steps have run.
            WebView webView = Robolectric.buildActivity(MainActivity.class, intent).setup().get().webView;
            WebSettings settings = webView.getSettings();
            System.out.println((intent == null ? "launcher" : "reminder") + " loads " + shadowOf(webView).getLastLoadedUrl()
                    + " (JavaScript " + settings.getJavaScriptEnabled() + ", DOM storage " + settings.getDomStorageEnabled()
                    + ", multiple windows " + settings.supportMultipleWindows() + ")");
        }
    }
}
