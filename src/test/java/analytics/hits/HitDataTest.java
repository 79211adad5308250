/*
 * Checks the merge that copyTo does for two hit models. A source's set values overwrite the
 * target's, values the source leaves unset (empty string or zero) are skipped, and the target's
 * other fields survive, as toString's sorted rendering shows.
 */
package analytics.hits;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HitDataTest {
    @Test
    public void hitParametersMergeOverwritingMatchingKeys() {
        HitParameters source = new HitParameters();
        source.params.put("cd", "home");
        source.params.put("ec", "");
        HitParameters target = new HitParameters();
        target.params.put("cd", "old");
        target.params.put("ul", "es");
        // cd is overwritten, the empty ec is not copied, and ul is kept.
        source.copyTo(target);
        assertEquals("{cd=home, ul=es}", target.toString());
    }

    @Test
    public void screenParamsCopyOnlySetFields() {
        ScreenParams source = new ScreenParams();
        source.screenWidth = 1080;
        source.language = "";
        ScreenParams target = new ScreenParams();
        target.screenWidth = 720;
        target.screenHeight = 1920;
        target.language = "es";
        source.copyTo(target);
        assertEquals("{language=es, screenHeight=1920, screenWidth=1080}", target.toString());
    }
}
