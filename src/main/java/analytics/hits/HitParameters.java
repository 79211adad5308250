/*
 * Holds free-form hit parameters in a map; copyTo merges them into another HitParameters, whose
 * same-named keys take this object's values.
 */
package analytics.hits;

import analytics.tracking.HitModel;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class HitParameters extends HitModel {
    public final Map<String, Object> params = new HashMap<>();

    @Override
    public final void copyTo(HitModel hitModel) {
        HitParameters obj = (HitParameters) hitModel;
        Objects.requireNonNull(obj);
        obj.params.putAll(this.params);
    }

    @Override
    public final String toString() {
        return HitModel.format(this.params);
    }
}
