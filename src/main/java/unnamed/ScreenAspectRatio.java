/*
 * Value type wrapping a width-to-height ratio as a float, compared with Float.compare so NaN
 * equals NaN while 0.0 and -0.0 differ.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ScreenAspectRatio {
    public static final AspectRatioCompanion companion;
    public static final float ratio16x9;
    public static final float ratio2x1;
    public static final List supportedRatios;
    public final float value;

    public ScreenAspectRatio(float value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if(other instanceof ScreenAspectRatio) {
            return Float.compare(this.value, ((ScreenAspectRatio)other).value) == 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the same bit pattern that Float.compare treats as equal, so equal ratios hash
        // alike.
        return Float.floatToIntBits(this.value);
    }

    @Override
    public final String toString() {
        return "ScreenAspectRatio(value=" + this.value + ")";
    }

    static {
        companion = new AspectRatioCompanion(null);
        ratio16x9 = 16.0f / 9.0f;
        ratio2x1 = 2.0f;
        // Ordered from narrowest to widest: 4:3 is about 1.333, 1.6 is 16:10, and 21:9 is about
        // 2.333.
        supportedRatios = CollectionsKt.listOf(new ScreenAspectRatio[]{new ScreenAspectRatio(4.0f / 3.0f), new ScreenAspectRatio(1.6f), new ScreenAspectRatio(16.0f / 9.0f), new ScreenAspectRatio(2.0f), new ScreenAspectRatio(19.0f / 9.0f), new ScreenAspectRatio(13.0f / 6.0f), new ScreenAspectRatio(21.0f / 9.0f)});
    }
}
