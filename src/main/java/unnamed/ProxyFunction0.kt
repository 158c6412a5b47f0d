/*
 * A zero-argument function whose branch is chosen by the integer $type and applied to the captured
 * $this receiver. Each branch casts $this to the type it expects, so a receiver of the wrong type
 * throws ClassCastException only when the function is invoked. Results range from built
 * descriptors and drawables to plain field reads, with Unit from the job branch. Any $type outside
 * 0..15 falls to the final branch, which looks up a bind(View) method on the binder's binding
 * class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package unnamed

import android.content.res.Resources
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseFlowConfig
import com.zenrolio.foundation.android.userinteraction.subscription.view.PromoLabel
import com.zenrolio.foundation.android.userinteraction.survey.SurveyActivity
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.firebase.sessions.ProcessDataManagerImpl
import com.google.firebase.sessions.UuidGenerator
import io.cloudx.sdk.internal.httpclient.UserAgentProvider
import io.cloudx.sdk.internal.ilrd.provider.PublisherReportedIlrd
import io.cloudx.sdk.internal.renderer.vast.VastFullscreenAd
import io.cloudx.sdk.internal.renderer.vast.VastMacroValues
import io.cloudx.sdk.internal.renderer.vast.VastMacros
import io.cloudx.sdk.internal.screen.ScreenInfoProvider
import kotlin.jvm.internal.Ref
import androidx.core.content.IntentCompat
import androidx.dynamicanimation.animation.FloatValueHolder
import bindings.FragmentViewBinder
import kotlinx.coroutines.Job
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext

class ProxyFunction0(val `$this`: Any?, val `$type`: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (`$type`) {
            0 -> {
                val serializer = `$this` as PolymorphicSerializer<*>
                // Builds an open polymorphic descriptor with no type parameters, lets
                // DescriptorBuilderAction in mode 5 fill it in, then attaches the serializer's
                // base class with withContext.
                val descriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    *arrayOf<SerialDescriptor>(),
                    builder = DescriptorBuilderAction(serializer, 5)
                )
                descriptor.withContext(serializer.baseClass)
            }
            // Snapshots the interpolator's current value into a new FloatValueHolder; later
            // changes to the interpolator are not reflected in it.
            1 -> FloatValueHolder((`$this` as AbstractInterpolator).currentValue())
            2 -> ProcessDataManagerImpl.c(`$this` as UuidGenerator)
            3 -> {
                val view = `$this` as PromoLabel
                // Unit 1 is dp, so the corner radius is 4 dp converted with the system display
                // metrics rather than the view's own context, e.g. 4 × density 2.0 gives 8 px.
                val drawable = MaterialShapeDrawable(
                    ShapeAppearanceModel().withCornerSize(
                        TypedValue.applyDimension(1, 4.0f, Resources.getSystem().displayMetrics)
                    )
                )
                // The drawable is both set as the label background and returned, so the caller can
                // keep adjusting the same instance.
                view.background = drawable
                drawable
            }
            4 -> PublisherReportedIlrd.a(`$this` as PublisherReportedIlrd)
            5 -> {
                val activity = `$this` as PurchaseActivity
                val intent = activity.intent
                // A missing config extra raises IllegalStateException through error() instead of
                // returning null.
                val parcelable = IntentCompat.getParcelableExtra(
                    intent, "KEY_CONFIG", PurchaseFlowConfig::class.java
                ) as Parcelable?
                    ?: error("Intent does not contain a parcelable value with the key: KEY_CONFIG.")
                parcelable as PurchaseFlowConfig
            }
            6 -> ScreenInfoProvider.b(`$this` as ScreenInfoProvider)
            7 -> {
                val descriptor = `$this` as SerialDescriptor
                descriptor.hashCode()
            }
            8 -> {
                (`$this` as Job?)?.cancel(null)
                Unit
            }
            9 -> SurveyContent((`$this` as SurveyActivity).surveyConfig())
            10 -> (`$this` as ValueHolder).value
            11 -> (`$this` as Ref.FloatRef).element
            12 -> (`$this` as StateContainer).state
            13 -> UserAgentProvider.a(`$this` as UserAgentProvider)
            14 -> VastFullscreenAd.a(`$this` as VastFullscreenAd)
            15 -> VastMacros.adPlayhead(`$this` as VastMacroValues)
            else -> (`$this` as FragmentViewBinder<*>).bindingClass.getMethod("bind", View::class.java)
        }
    }
}
