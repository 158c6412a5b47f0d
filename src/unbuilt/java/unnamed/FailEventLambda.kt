/*
 * A single Function1 whose invoke does one of several jobs, picked by kind. Kind 0 fills
 * banner-failure event parameters and kind 1 turns a float offset into controller progress. Kind 2
 * and any other value forward to telemetry or MRAID helpers. The three stored values are untyped
 * and cast back in invoke according to kind, so the constructor used must match the branch that
 * runs.
 */
package unnamed

import android.content.Context
import android.widget.ProgressBar
import io.cloudx.sdk.internal.renderer.RendererTelemetry
import io.cloudx.sdk.internal.renderer.mraid.MraidFullscreenAd
import io.cloudx.sdk.internal.renderer.mraid.MraidManagerListener
import io.cloudx.sdk.internal.renderer.mraid.MraidWebView
import io.cloudx.sdk.internal.telemetry.EventTelemetryTracker
import io.cloudx.sdk.internal.telemetry.TelemetryAuctionContext
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import zenvetec.mirror.databinding.FragmentCameraControllersContentBinding
import org.json.JSONObject

class FailEventLambda private constructor(val kind: Int, val first: Any?, val second: Any?, val third: Any?) : Function1<Any?, Any?> {

    /**
     * Kind 0: first holds the optional error code, second the id given to Analytics.bannerType,
     * third the optional context text.
     */
    constructor(second: String?, first: Int?, third: String?)
            : this(kind = 0, first= first, second = second, third= third)
    /**
     * Kind 2; fields are filled by argument position, not by parameter name: the auction context
     * goes to first, the middle string to second, the last string to third.
     */
    constructor(second: TelemetryAuctionContext, third: String, first: String)
            : this(kind = 2, first= second, second = third, third = first)
    /**
     * General form with an explicit kind: o becomes second, o1 third and o2 first; this is the
     * only way to get kind 1 or any kind other than 0 and 2.
     */
    constructor(o: Any?, o1: Any?, o2: Any?, i: Int)
            : this(kind = i, first = o2, second = o, third = o1)

    override fun invoke(o: Any?): Any? {

        when (kind) {
            0 -> {
                val s = second as String
                val integer = first as Int?
                val s1 = third as String?

                val ss = o as EventParams
                val s2 = Analytics.bannerType(s)
                val rs = ss as EventParamsBuilder
                // The event always gets a type; error and context are added only when present, and
                // context goes through TextLimits.truncate with a limit of 100.
                rs.put("type", s2)
                if (integer != null) {
                    rs.put("error", integer.toString())
                }
                if (s1 != null) {
                    rs.put(
                        "context",
                        TextLimits.truncate(100, s1)
                    )
                }
                return Unit
            }
            1 -> {
                val binding = second as FragmentCameraControllersContentBinding
                val ref = third as Ref.IntRef
                val my1 = first as CameraControllersFragment
                val floatValue = o as Float

                val scrollDistance = binding.progressBar.scrollDistance
                val w: ProgressBar = binding.progressBar
                // The offset is scaled from scroll distance to bar units; with max 100 and
                // scrollDistance 500, an offset of 125 gives 25.
                val b1 = Rounding.roundToInt(floatValue * w.max / scrollDistance)
                // The step is added to the starting value in ref and clamped to 0..max, then made
                // a fraction: 60 + 25 gives 0.85, while 60 + 50 clamps to 100 and gives 1.0.
                val c = (ref.element + b1).coerceIn(0, w.max).toFloat() / w.max
                (my1.getSessionViewModel().controller() as ProgressTarget).applyProgress(c)

                return Unit
            }
            // Hands the stored auction context and strings plus the JSONObject argument to
            // EventTelemetryTracker.g and returns its result.
            2 -> return EventTelemetryTracker.g(
                first as TelemetryAuctionContext, second as String,
                third as String, o as JSONObject
            )
            else -> return MraidFullscreenAd.a(
                second as Context, third as MraidWebView,
                first as RendererTelemetry, o as MraidManagerListener
            )
        }
    }
}
