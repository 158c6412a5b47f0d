/*
 * Chooses, from an integer fixed at construction, one of fifteen deferred actions, and casts its
 * two untyped arguments to the types that action needs. The actions cover ad SDK adapters,
 * building kotlinx.serialization descriptors and JSON name maps, and gallery, preview, survey and
 * text-callback UI handlers. Any index outside 0 to 13 runs the Vungle native adapter branch. A
 * wrong pairing of index and argument types is not caught at construction; it fails with
 * ClassCastException only when invoke runs.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import com.zenrolio.foundation.android.userinteraction.survey.SurveyActivity
import com.zenrolio.foundation.android.userinteraction.survey.databinding.ActivitySurveyBinding
import com.zenrolio.zenvetec.feature.gallery.internal.item.GalleryItemViewHolder
import com.vungle.ads.NativeAd
import analytics.Analytics
import io.cloudx.adapter.vungle.VungleNativeAdapter
import io.cloudx.sdk.internal.ads.banner.AdViewAdapterWrapperImpl
import io.cloudx.sdk.internal.config.ConfigApi
import io.cloudx.sdk.internal.httpclient.ResolverQuarantine
import io.cloudx.sdk.internal.privacy.AdapterPrivacyForwarder
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import zenvetec.mirror.databinding.ActivityPreviewPagerBinding
import zenvetec.mirror.view.gallery.preview.pager.GalleryPreviewActivity

/**
 * Runs one of several deferred actions, selected by [caseIndex], on its two arguments.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
class MultiCaseTask : Function0<Any?> {
    /**
     * Chooses the branch in invoke; negative values and values above 13 go to the else branch.
     */
    val caseIndex: Int
    /**
     * Stored untyped; each branch casts both arguments, so their order and types must match the
     * chosen case.
     */
    val arg1: Any?
    val arg2: Any?

    constructor(
        caseIndex: Int,
        arg1: Any?,
        arg2: Any?,
    ) {
        this.caseIndex = caseIndex
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * Returns the branch's result: a descriptor, a map, an ad unit or an animator for some cases,
     * and Unit for the UI handlers.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val it = arg1 as AdViewAdapterWrapperImpl
                val adView = arg2 as View
                AdViewAdapterWrapperImpl.a(it, adView)
            }

            1 -> {
                val it = arg1 as Map<*, *>
                val it2 = arg2 as AdapterPrivacyForwarder
                AdapterPrivacyForwarder.a(it, it2)
            }

            2 -> {
                val it = arg1 as ResolverQuarantine
                val it2 = arg2 as ConfigApi
                ConfigApi.a(it, it2)
            }

            3 -> {
                val serializer = arg1 as EnumValuesSerializer
                val serialName = arg2 as String
                // Uses the serializer's overridden descriptor if there is one. Otherwise it builds
                // an enum descriptor named serialName with one element per enum value, in
                // declaration order; for example, values A and B give elements "A" and "B". The
                // new descriptor is not stored back, so each invoke builds a fresh one.
                var descriptor = serializer.overriddenDescriptor
                if (descriptor == null) {
                    val values = serializer.values
                    val enumDescriptor = EnumTypeDescriptor(serialName, values.size)
                    descriptor = enumDescriptor
                    for (value in values) {
                        enumDescriptor.addElement(value.name, false)
                    }
                }
                descriptor
            }

            4 -> {
                val onItemClick = arg1 as Function1<Int, *>
                val holder = arg2 as GalleryItemViewHolder
                // Reads the position at click time; it is RecyclerView.NO_POSITION (-1) if the
                // holder is no longer bound.
                onItemClick(holder.bindingAdapterPosition)
                Unit
            }

            5 -> {
                val binding = arg1 as ActivityPreviewPagerBinding
                val activity = arg2 as GalleryPreviewActivity
                // The panel's visibility before the click decides the direction. The logged
                // "enabled" value is the new state, so a click on a hidden panel logs enabled=true
                // and then shows it.
                val filtersShown = binding.filtersPanel.visibility == View.VISIBLE
                val parametersBuilder = ResultPayloadBuilder()
                parametersBuilder.entries.add(ResultEntry("enabled", !filtersShown))
                Analytics.logEvent(AnalyticsEvent("ImagePreviewFiltersButtonClick", parametersBuilder.entries))
                if (!filtersShown) {
                    val previewBinding = activity.binding
                    // Selects the stored filter again before showing the panel, so the panel
                    // matches the preview state.
                    previewBinding.filtersPanel.selectFilter(activity.previewState.selectedFilter)
                    previewBinding.filtersPanel.visibility = View.VISIBLE
                    previewBinding.filtersOverlay.visibility = View.VISIBLE
                    previewBinding.filtersButton.isActivated = true
                } else {
                    activity.hideFilters()
                }
                Unit
            }

            6 -> {
                val descriptor = arg1 as SerialDescriptor
                val json = arg2 as Json
                val names = LinkedHashMap<String, Int>()
                // Names are lowercased only when the Json configuration decodes enums
                // case-insensitively and the descriptor is an enum.
                val caseInsensitive = json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
                JsonNamesUtils.validateNames(json, descriptor)
                val count = descriptor.elementsCount
                // For each element, maps every @JsonNames alias and, in case-insensitive mode, the
                // lowercased element name to that element's index. For example, element 0 named
                // Red with alias crimson, case-insensitive, gives crimson→0 and red→0.
                for (index in 0 until count) {
                    val alternativeNames = descriptor.getElementAnnotations(index)
                        .filterIsInstance<JsonNames>()
                        .singleOrNull()
                    alternativeNames?.names?.forEach { name ->
                        val key = if (caseInsensitive) name.lowercase(Locale.ROOT) else name
                        JsonNamesUtils.putName(names, descriptor, key, index)
                    }
                    val lowercaseName =
                        if (caseInsensitive) descriptor.getElementName(index).lowercase(Locale.ROOT) else null
                    if (lowercaseName != null) {
                        JsonNamesUtils.putName(names, descriptor, lowercaseName, index)
                    }
                }
                // Returns the shared empty map instead of the unused LinkedHashMap when nothing
                // was added.
                if (names.isEmpty()) emptyMap<String, Int>() else names
            }

            7 -> {
                val holder = arg1 as ActivityViewHolder
                val listener = arg2 as ViewTreeObserver.OnPreDrawListener
                // Removal only affects this listener instance on the non-resizable layout's
                // observer.
                holder.nonResizableLayout.viewTreeObserver.removeOnPreDrawListener(listener)
                Unit
            }

            8 -> {
                val resolver = arg1 as NativeAdUnitResolver
                // A null name skips the lookup entirely. For example, a null name with useDefault
                // false gives null.
                val name = arg2 as String?
                val adUnit = if (name != null) resolver.adUnits.findAdUnit(name, "native_id_mixed") else null
                // Falls back to the default ad unit only when allowed
                adUnit ?: run {
                    // The default unit is read and cast even when useDefault is false.
                    val defaultAdUnit = resolver.defaultAdUnit.value as AdUnitConfig
                    if (resolver.useDefault) defaultAdUnit else null
                }
            }

            9 -> {
                val serialName = arg1 as String
                val serializer = arg2 as PolymorphicSerializer<*>
                // Builds a contextual-kind descriptor named serialName with no type parameters;
                // DescriptorBuilderAction sets it up from the polymorphic serializer.
                buildSerialDescriptor(
                    serialName,
                    SerialKind.CONTEXTUAL,
                    *arrayOf<SerialDescriptor>(),
                    builder = DescriptorBuilderAction(serializer, 1)
                )
            }

            10 -> {
                val context = arg1 as Context
                val animation = arg2 as PlanButtonStateAnimation
                // The animator is bound to a reference to this animation's onAnimationFrame.
                PlanButtonStateAnimation.Animator(context, animation::onAnimationFrame)
            }

            11 -> {
                (arg1 as TextCallback).onText(arg2 as String)
                Unit
            }

            12 -> {
                val serialName = arg1 as String
                val serializer = arg2 as SealedClassSerializer<*>
                // Builds a sealed-kind descriptor named serialName with no type parameters;
                // SealedDescriptorBuilderAction sets it up from the sealed serializer.
                buildSerialDescriptor(
                    serialName,
                    PolymorphicKind.SEALED,
                    *arrayOf<SerialDescriptor>(),
                    builder = SealedDescriptorBuilderAction(serializer, 0)
                )
            }

            13 -> {
                val binding = arg1 as ActivitySurveyBinding
                val activity = arg2 as SurveyActivity
                // canScrollVertically(-1) is true when the content can still scroll up, meaning it
                // has moved away from the top. The shadow then animates to 1, and back to 0 when
                // the content is at the top.
                val canScrollVertically = binding.scrollContainer.canScrollVertically(-1)
                val toolbarShadow = activity.toolbarShadow
                if (canScrollVertically) {
                    toolbarShadow.shadowAnimator.animateToFinalPosition(1.0f)
                } else {
                    toolbarShadow.shadowAnimator.animateToFinalPosition(0.0f)
                }
                Unit
            }

            else -> {
                // Every index not matched above ends up here, including negative values and values
                // above 13.
                val adapter = arg1 as VungleNativeAdapter
                val nativeAd = arg2 as NativeAd
                VungleNativeAdapter.a(adapter, nativeAd)
            }
        }
    }
}
