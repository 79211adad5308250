/*
 * Holds screen and viewport sizes, colour depth and language for a hit; copyTo merges them into
 * another ScreenParams, and toString renders all six fields through HitModel.format.
 */
package analytics.hits;

import android.text.TextUtils;

import analytics.tracking.HitModel;

import java.util.HashMap;

public final class ScreenParams extends HitModel {
    public int screenColors;
    public int screenWidth;
    public int screenHeight;
    public int viewportWidth;
    public int viewportHeight;
    public String language;

    @Override
    public final void copyTo(HitModel hitModel) {
        ScreenParams obj = (ScreenParams) hitModel;
        // Zero numbers and an empty or null language count as unset and are not copied, so the
        // target keeps its own value; e.g. a source width of 0 over a target width of 1080 leaves
        // 1080.
        if (this.screenColors != 0) {
            obj.screenColors = this.screenColors;
        }
        if (this.screenWidth != 0) {
            obj.screenWidth = this.screenWidth;
        }
        if (this.screenHeight != 0) {
            obj.screenHeight = this.screenHeight;
        }
        if (this.viewportWidth != 0) {
            obj.viewportWidth = this.viewportWidth;
        }
        if (this.viewportHeight != 0) {
            obj.viewportHeight = this.viewportHeight;
        }
        if (!TextUtils.isEmpty(this.language)) {
            obj.language = this.language;
        }
    }

    @Override
    public final String toString() {
        // Unlike copyTo, the text form also lists unset fields, as 0 or null.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("language", this.language);
        hashMap.put("screenColors", this.screenColors);
        hashMap.put("screenWidth", this.screenWidth);
        hashMap.put("screenHeight", this.screenHeight);
        hashMap.put("viewportWidth", this.viewportWidth);
        hashMap.put("viewportHeight", this.viewportHeight);
        return HitModel.format(hashMap);
    }
}
