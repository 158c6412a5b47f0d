package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The companion object of ScreenAspectRatio (its constants sit on ScreenAspectRatio itself).
 */
public final class AspectRatioCompanion {
    public AspectRatioCompanion(DefaultConstructorMarker marker) {
    }
}
