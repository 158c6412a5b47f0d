/*
 * Single function object that dispatches on kind, chosen at construction, to one of many unrelated
 * callbacks, casting target and the invoked value to the types that branch expects. Each kind
 * fixes both types; passing anything else fails with a ClassCastException at the cast. Most
 * branches return Unit after changing target or value, while kinds 0, 4, 7, 8 and 22 to 25 return
 * a computed result. Any kind not matched by 0 to 25 falls through to the inset-padding branch at
 * the end.
 */
package unnamed

import android.view.View
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeContentScrollableStandardBinding
import com.zenrolio.foundation.android.userinteraction.survey.SurveyActivity
import com.zenrolio.foundation.android.userinteraction.survey.databinding.ActivitySurveyBinding
import io.cloudx.sdk.internal.renderer.RendererTelemetry
import io.cloudx.sdk.internal.renderer.mraid.MraidManager
import io.cloudx.sdk.internal.renderer.vast.VastBridgeHandler
import io.cloudx.sdk.internal.renderer.vast.VastFullscreenAd
import io.cloudx.sdk.internal.renderer.vast.VastPlaybackCoordinator
import io.cloudx.sdk.internal.renderer.vast.VastTrackingEvent
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import zenvetec.mirror.view.text.preview.TextPreviewActivity

internal class CallbackRouter(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> MraidManager.c(target as MraidManager, value as Float)
        1 -> {
            val holder = target as ListHolder<Any?>
            val builder = value as DescriptorBuilder
            // Copies the holder's items into the builder's element list, replacing whatever it
            // held.
            builder.elements = holder.items
            Unit
        }
        2 -> Unit.also { (target as SubscriptionPriceButton.ButtonStateAnimation).progress = value as Float }
        3 -> Unit.also { (target as ActionContextHandler).invoke(value as ActionContext) }
        4 -> {
            val info = target as EnumDescriptorInfo
            val intValue = value as Int
            // Builds a label for the element at that index, e.g. an element named "RED" whose
            // descriptor's serial name is "Color" gives "RED: Color"; an index out of range
            // throws.
            info.elementNames[intValue] + ": " + info.getElementDescriptor(intValue).serialName
        }
        5 -> Unit.also {
            val holder = target as PolymorphicHolder
            val builder = value as DescriptorBuilder
            SerializerFactories.stringSerializer(String.Companion)
            DescriptorBuilder.addElement(builder, "type", StringTypeSerializer.descriptor)
            // The descriptor name embeds the base class's simple name, so a base class Shape
            // yields kotlinx.serialization.Polymorphic<Shape>.
            DescriptorBuilder.addElement(builder, "value", DescriptorFactory.build("kotlinx.serialization.Polymorphic<" + holder.baseClass.simpleName + ">", ValueKind.instance, arrayOf()))
            builder.elements = holder.elements
        }
        6 -> Unit.also {
            val revenue = target as AdRevenueData
            // Revenue is held in micros; dividing by one million gives whole units, e.g. 2500000
            // micros becomes 2.5.
            val revenueValue = revenue.valueMicros / 1.0E6
            val payload = value as ResultPayload
            payload.entries.add(ResultEntry("value", revenueValue, null))
            payload.put("currency", revenue.currency)
            payload.put("ad_platform", revenue.adPlatform.value)
            val adSource = revenue.adSource
            // Each optional field is added only when non-null, so an absent value produces no key
            // rather than a null entry.
            adSource?.let { payload.put("ad_source", it) }
            payload.put("ad_unit_name", revenue.adUnitName)
            payload.put("ad_format", revenue.adFormat.value)
            val placement = revenue.placement
            placement?.let { payload.put("placement", it) }
            val adSourceId = revenue.adSourceId
            adSourceId?.let { payload.put("ad_source_id", it) }
            val adSourceInstanceName = revenue.adSourceInstanceName
            adSourceInstanceName?.let { payload.put("ad_source_instance_name", it) }
            val adSourceInstanceId = revenue.adSourceInstanceId
            adSourceInstanceId?.let { payload.put("ad_source_instance_id", it) }
            val mediationGroupName = revenue.mediationGroupName
            mediationGroupName?.let { payload.put("mediation_group_name", it) }
            val mediationAbTestName = revenue.mediationAbTestName
            mediationAbTestName?.let { payload.put("mediation_abtest_name", it) }
            val mediationAbTestVariant = revenue.mediationAbTestVariant
            mediationAbTestVariant?.let { payload.put("mediation_abtest_variant", it) }
            val creativeId = revenue.creativeId
            creativeId?.let { payload.put("creative_id", it) }
            val dspName = revenue.dspName
            dspName?.let { payload.put("dsp_name", it) }
            val dspId = revenue.dspId
            dspId?.let { payload.put("dsp_id", it) }
        }

        // Calls the stored function and returns its result; the passed value is ignored.
        7 -> (target as () -> Any?).invoke()
        8 -> {
            val info = target as ObjectDescriptorInfo
            val intValue = value as Int
            info.elementNames[intValue] + ": " + info.elementDescriptors[intValue].serialName
        }

        9 -> Unit.also {
            val view = target as TopInsetView
            val intValue = value as Int
            // Adds the value to the existing top padding, so repeated calls accumulate, e.g. 10
            // then 24 leaves the view 34 above its starting padding.
            val top = view.paddingTop + intValue
            view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
        }
        10 -> Unit.also {
            val binding = target as IncludeContentScrollableStandardBinding
            val intValue = value as Int
            val content = binding.container
            val top = content.paddingTop + intValue
            content.setPadding(content.paddingLeft, top, content.paddingRight, content.paddingBottom)
            // Besides padding the content, records the same inset on the scroll view itself.
            binding.scrollView.topInset = intValue
        }
        11 -> Unit.also {
            (target as IndexHolder).index = value as Int
        }
        12 -> Unit.also { (target as SurveyActivity).finish() }
        // Submit stays enabled only while the passed list is non-empty.
        13 -> Unit.also { (target as ActivitySurveyBinding).submitButton.isEnabled = (value as List<*>).isNotEmpty() }
        14 -> Unit.also {
            val viewModel = (target as TextPreviewActivity).viewModel()
            SharedExtensions.launch(ViewModelScopes.scopeOf(viewModel), null, ViewModelTask(viewModel, null, 1), 3)
        }
        15 -> Unit.also {
            val viewModel = target as ScanResultsViewModel
            val event = value as EventBuilder
            // Identity comparison: Enabled is true only when the current state is the Playing
            // instance itself.
            val enabled = viewModel.adState.value === PlaybackState.Playing
            (event as ResultPayload).entries.add(ResultEntry("Enabled", enabled, null))
        }
        // Kinds 16, 17 and 19 simply store the value into the target's holder field.
        16 -> Unit.also { (target as FloatHolder).value = value as Float }
        17 -> Unit.also { (target as Ref.FloatRef).element = value as Float }
        18 -> Unit.also {
            (target as Action).run()
        }
        19 -> (Unit.also { (target as Ref.ObjectRef<SerialBase>).element = value as SerialBase })
        20 -> Unit.also {
            val serializers = target as TripleSerializers<Any?, Any?, Any?>
            val builder = value as DescriptorBuilder
            // Elements are added in order first, second, third, matching the triple's component
            // order.
            DescriptorBuilder.addElement(builder, "first", serializers.firstSerializer.descriptor)
            DescriptorBuilder.addElement(builder, "second", serializers.secondSerializer.descriptor)
            DescriptorBuilder.addElement(builder, "third", serializers.thirdSerializer.descriptor)
        }
        21 -> {
            val drawable = target as ProgressDrawable
            val floatValue = value as Float
            // Clamps into 0..1, e.g. 1.3 becomes 1.0 and -0.2 becomes 0.0, then reapplies the
            // current bounds and requests a redraw so the new progress is drawn.
            drawable.progress = floatValue.coerceIn(0.0f, 1.0f)
            val bounds = drawable.bounds
            drawable.applyBounds(bounds)
            drawable.invalidateSelf()
            Unit
        }
        // Kinds 22 to 25 forward to helper methods and return whatever they return.
        22 -> TypeReference.a(target as TypeReference, value as KTypeProjection)
        23 -> VastFullscreenAd.e(target as RendererTelemetry, value as VastBridgeHandler)
        24 -> VastFullscreenAd.f(target as VastFullscreenAd, value as Throwable)
        25 -> VastPlaybackCoordinator.a(target as VastPlaybackCoordinator, value as VastTrackingEvent)
        else -> Unit.also {
            val view = target as InsetContainer.InsetView
            val intValue = value as Int
            // Same accumulating top padding as kind 9, applied to an inset view.
            val top = view.paddingTop + intValue
            view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
        }
    }
}
