package unnamed

import android.content.res.Resources
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PromoLabelVertical
import com.zenrolio.foundation.android.userinteraction.survey.SurveyActivity
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.firebase.sessions.ProcessDataManagerImpl
import com.google.firebase.sessions.UuidGenerator
import io.cloudx.sdk.internal.httpclient.UserAgentProvider
import io.cloudx.sdk.internal.ilrd.provider.PublisherReportedIlrd
import io.cloudx.sdk.internal.renderer.vast.VastFullscreenAd
import io.cloudx.sdk.internal.renderer.vast.VastMacros
import io.cloudx.sdk.internal.screen.ScreenInfoProvider
import kotlin.jvm.internal.Ref

class ProxyFunction0(val `$this`: Any?, val `$type`: Int) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (`$type`) {
            0 -> {
                // Builds the polymorphic descriptor: the open polymorphic kind with no fixed
                // elements, tied to the serializer's base class.
                val serializer = `$this` as PolymorphicTypeSerializer
                val descriptor = CompatUtils.buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    OpenPolymorphicKind,
                    arrayOf<SerialDescriptor>(),
                    LambdaDispatcher(serializer, 5)
                )
                ContextualDescriptor(descriptor, serializer.baseClass)
            }
            1 -> ValueHolder((`$this` as ValueSource).currentValue())
            // Each case casts the receiver to the type that index expects; a mismatched pair
            // throws ClassCastException.
            2 -> ProcessDataManagerImpl.c(`$this` as UuidGenerator)
            3 -> {
                val view = `$this` as PromoLabelVertical
                // Unit 1 of applyDimension is dp, so corners are 4dp in system display metrics,
                // e.g. 8px at density 2.0.
                val drawable = MaterialShapeDrawable(
                    ShapeAppearanceModel().withCornerSize(
                        TypedValue.applyDimension(1, 4.0f, Resources.getSystem().displayMetrics)
                    )
                )
                // The drawable is set as the background and also returned, so the caller can
                // restyle the same instance.
                view.background = drawable
                drawable
            }
            4 -> PublisherReportedIlrd.a(`$this` as PublisherReportedIlrd)
            5 -> {
                val activity = `$this` as PurchaseActivity
                val intent = activity.intent
                // Throws IllegalStateException when the intent has no KEY_CONFIG extra, so the
                // activity cannot start without a config.
                val parcelable = CompatUtils.getParcelableExtraCompat(
                    intent, "KEY_CONFIG", PurchaseConfig::class.java
                ) as Parcelable?
                    ?: error("Intent does not contain a parcelable value with the key: KEY_CONFIG.")
                parcelable as PurchaseConfig
            }
            6 -> ScreenInfoProvider.b(`$this` as ScreenInfoProvider)
            7 -> {
                val descriptor = `$this` as BuiltSerialDescriptor
                CommonUtils.descriptorHashCode(descriptor, descriptor.typeParameters)
            }
            8 -> {
                (`$this` as CancellableJob?)?.cancel(null)
                Unit
            }
            9 -> SurveyContent((`$this` as SurveyActivity).g())
            10 -> (`$this` as ValueContainer).value
            11 -> (`$this` as Ref.FloatRef).element
            12 -> (`$this` as StateContainer).state
            13 -> UserAgentProvider.a(`$this` as UserAgentProvider)
            14 -> VastFullscreenAd.a(`$this` as VastFullscreenAd)
            15 -> VastMacros.c(`$this` as VastMacroInput)
            else -> (`$this` as ViewBindingDelegate).bindingClass.getMethod("bind", View::class.java)
        }
    }
}
