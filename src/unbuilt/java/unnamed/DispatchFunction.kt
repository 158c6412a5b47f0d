/*
 * Implements one single-argument function whose branch is fixed by an integer chosen at
 * construction. Each branch casts the captured receiver and the argument p1 to the types that
 * branch expects, so pairing a kind with the wrong receiver throws ClassCastException only when
 * invoke runs. Some branches pass both values to another method and return its result. Others
 * change state (analytics parameter lists, drawing paths and paints, view-model state, dialogs,
 * animators) and return Unit. Any kind outside 0 to 28 falls to the final branch.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.os.Bundle
import android.view.ViewGroup
import androidx.datastore.core.CorruptionException
import com.zenrolio.foundation.advertising.crosspromo.variant.internal.BlackFridayBannerDrawingModel
import com.zenrolio.foundation.advertising.crosspromo.variant.internal.BlackFridayBannerParams
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.mirror.commons.ui.dialog.menu.MenuOption
import com.zenrolio.mirror.domain.entity.Image
import com.google.android.ump.FormError
import com.google.firebase.crashlytics.KeyValueBuilder
import com.google.firebase.sessions.FirebaseSessionsComponent
import com.google.firebase.sessions.SessionDataSerializer
import io.cloudx.sdk.CloudXAdRevenueListener
import io.cloudx.sdk.CloudXArbiterBid
import io.cloudx.sdk.CloudXArbiterBidKt
import io.cloudx.sdk.internal.connector.AdRevenueDispatcher
import io.cloudx.sdk.internal.realizedprice.RealizedPriceStore
import io.cloudx.sdk.internal.renderer.FullscreenPresentationSlot
import io.cloudx.sdk.internal.renderer.mraid.MraidBidBanner
import io.cloudx.sdk.internal.renderer.mraid.MraidFullscreenAd
import io.cloudx.sdk.internal.util.JsonObjectKt
import java.util.Locale
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mirror.view.gallery.preview.pager.GalleryPreviewActivity

// Shared function object: `kind` selects which lambda body runs against `receiver`.
class DispatchFunction(
    @JvmField val receiver: Any?,
    @JvmField val kind: Int) : Function1<Any?, Any?> {

        /**
         * The type p1 must have depends on kind. A branch that casts p1 to a non-null type throws
         * when p1 is null.
         */
        override fun invoke(p1: Any?): Any? {
            when (kind) {
                0 -> {
                    // Passes both values to the helper and returns its result unchanged, as kinds
                    // 2, 3, 7, 9, 14, 18, 23, 28 and the final branch also do.
                    return@invoke AbstractCollection.a(receiver as AbstractCollection<*>, p1)
                }
                1 -> {
                    val writer = receiver as TaggedTreeWriter
                    // The most recent entry of tagStack becomes the name under which the element
                    // is written.
                    writer.putElement(p1 as SerialBase, writer.tagStack.last() as String)
                    return@invoke Unit
                }
                2 -> {
                    return@invoke AbstractMap.a(receiver as AbstractMap<*, *>, p1 as Map.Entry<*, *>)
                }
                3 -> {
                    return@invoke AdRevenueDispatcher.a(receiver as CloudXAdRevenueListener, p1 as CloudXAdRevenueListener)
                }
                4 -> {
                    // A null code adds nothing. Otherwise its decimal text is added under the
                    // "error" key; for example, 404 becomes "404".
                    val code = receiver as Int?
                    val scope = p1 as EventParamsScope
                    if (code != null) {
                        val value = code.toString()
                        // The scope is cast down to the builder so that its params list can be
                        // appended to directly.
                        val builder = scope as EventParamsBuilder
                        val param = ParamFactory.create(EventParam.Companion, "error", value, null)
                        builder.params.add(param)
                    }
                    return@invoke Unit
                }
                5 -> {
                    val task = receiver as StartupTask
                    // Only false queues the task, wrapped in a runner, on the shared pending list.
                    // A true value leaves the task alone.
                    if (!(p1 as Boolean)) {
                        PendingTasks.pending.add(StartupTaskRunner(task))
                    }
                    return@invoke Unit
                }
                6 -> {
                    val renderer = receiver as BadgeRenderer
                    val labelTextBounds = renderer.labelTextBounds
                    val params = p1 as BadgeConfig.Metrics
                    val bounds = renderer.bounds
                    val labelPaint = renderer.labelPaint
                    val labelRect = renderer.labelRect
                    val priceVerticalPadding = params.priceVerticalPadding
                    val labelMarginStart = params.labelMarginStart
                    // The price text height is the bounds height minus vertical padding on both
                    // sides; for example, 40 - 2 * 6 = 28.
                    val f = bounds.height() - priceVerticalPadding * 2.0f
                    val pricePaint = renderer.pricePaint
                    pricePaint.setTextSize(f)

                    val a = renderer.config
                    val priceTextBounds = renderer.priceTextBounds
                    // The price text is sized first because its measured width decides where the
                    // price area begins.
                    BadgeRenderer.fitText(pricePaint, a.priceText, priceTextBounds, 0f, f)
                    val pricePaddingEnd = params.pricePaddingEnd
                    val pricePaddingStart = params.pricePaddingStart
                    // Measured leftward from the right edge; for example, right 300, padding end
                    // 10, text width 80 and padding start 10 give 200. The slant then starts
                    // slantWidth further left.
                    val priceAreaLeft = bounds.right - pricePaddingEnd - priceTextBounds.width() - pricePaddingStart
                    val slantWidth = params.slantWidth
                    val slantLeft = priceAreaLeft - slantWidth
                    a.sizeSpec = params.sizeSpec

                    val direction = Path.Direction.CW
                    val leftPath = renderer.leftPath
                    // rewind clears the old geometry, so each layout pass rebuilds the shape
                    // instead of stacking on the previous one.
                    leftPath.rewind()
                    // Radii go top-left, top-right, bottom-right, bottom-left as x,y pairs. Only
                    // the outer-left corners are rounded, and the side facing the slant stays
                    // square.
                    leftPath.addRoundRect(
                        bounds.left,
                        bounds.top,
                        slantLeft,
                        bounds.bottom,
                        floatArrayOf(
                            a.style.topCornerRadius,
                            a.style.topCornerRadius,
                            0f,
                            0f,
                            0f,
                            0f,
                            a.style.bottomCornerRadius,
                            a.style.bottomCornerRadius
                        ),
                        direction
                    )
                    // This triangle runs from slantLeft at the top to priceAreaLeft at the top,
                    // then down to slantLeft at the bottom. It fills the upper half of the slant
                    // gap in the left colour.
                    leftPath.moveTo(slantLeft, bounds.top)
                    leftPath.lineTo(slantLeft + slantWidth, bounds.top)
                    leftPath.lineTo(slantLeft, bounds.bottom)
                    leftPath.lineTo(slantLeft, bounds.top)

                    val rightPath = renderer.rightPath
                    rightPath.rewind()
                    // This mirrors the left shape: only the top-right and bottom-right corners are
                    // rounded.
                    rightPath.addRoundRect(
                        priceAreaLeft,
                        bounds.top,
                        bounds.right,
                        bounds.bottom,
                        floatArrayOf(
                            0f,
                            0f,
                            a.style.topCornerRadius,
                            a.style.topCornerRadius,
                            a.style.bottomCornerRadius,
                            a.style.bottomCornerRadius,
                            0f,
                            0f
                        ),
                        direction
                    )
                    // The matching lower triangle shares the same diagonal, so the two shapes meet
                    // along the slant without a gap.
                    rightPath.moveTo(priceAreaLeft, bounds.top)
                    rightPath.lineTo(priceAreaLeft, bounds.bottom)
                    rightPath.lineTo(slantLeft, bounds.bottom)
                    rightPath.lineTo(priceAreaLeft, bounds.top)

                    val icon = a.style.icon
                    val iconRect = renderer.iconRect
                    if (icon != null) {
                        val iconLeft = bounds.left + params.iconLeft
                        val iconTop = bounds.top + params.iconTop
                        val iconSize = params.iconSize
                        // The icon is placed from the bounds' top-left corner by the configured
                        // offsets as a square of iconSize.
                        iconRect.set(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize)
                        val rect = Rect()
                        // roundOut expands the float rect to the enclosing integer Rect, which
                        // setBounds on the icon needs.
                        iconRect.roundOut(rect)
                        icon.setBounds(rect)
                    } else {
                        // An empty icon rect makes the label start from bounds.left instead of
                        // from the icon's right edge.
                        iconRect.setEmpty()
                    }
                    val left2 = (if (!iconRect.isEmpty) iconRect.right else bounds.left) + labelMarginStart
                    val labelVerticalPadding = params.labelVerticalPadding
                    // The label lies between the icon (or the left edge) and the slant, minus the
                    // margins. Its vertical padding is taken from both top and bottom.
                    labelRect.set(left2, bounds.top + labelVerticalPadding, slantLeft - params.labelMarginEnd, bounds.bottom - labelVerticalPadding)
                    // The rect height is the starting text size, and fitText then receives the
                    // rect width and height as limits.
                    labelPaint.setTextSize(labelRect.height())
                    BadgeRenderer.fitText(labelPaint, a.style.labelText, labelTextBounds, labelRect.width(), labelRect.height())
                    // The shadow must copy the size after fitText, or the shadow and the label
                    // would be drawn at different sizes.
                    renderer.labelShadowPaint.setTextSize(labelPaint.getTextSize())
                    renderer.priceRect.set(
                        priceAreaLeft + pricePaddingStart,
                        bounds.top + priceVerticalPadding,
                        bounds.right - pricePaddingEnd,
                        bounds.bottom - priceVerticalPadding
                    )

                    // CLAMP repeats the end colours beyond the gradient's start and end points.
                    val tileMode = Shader.TileMode.CLAMP
                    // The left gradient runs to priceAreaLeft, not slantLeft, so the colour
                    // continues across the slant triangle.
                    renderer.leftPaint.setShader(
                        LinearGradient(bounds.left, bounds.centerY(), priceAreaLeft, bounds.centerY(), a.leftColors, a.leftPositions, tileMode)
                    )

                    val textHeight = labelTextBounds.height().toFloat()
                    // Centres the measured text vertically; for example, rect top 10, height 20
                    // and text height 14 give 10 + 3 = 13. The label gradient then spans just the
                    // glyph height.
                    val textTop = ((labelRect.height() - textHeight) / 2.0f) + labelRect.top
                    labelPaint.setShader(
                        LinearGradient(labelRect.centerX(), textTop, labelRect.centerX(), textTop + textHeight, a.labelColors, a.labelPositions, tileMode)
                    )

                    // The right gradient starts at slantLeft so that it also covers the lower
                    // slant triangle.
                    renderer.rightPaint.setShader(
                        LinearGradient(slantLeft, bounds.centerY(), bounds.right, bounds.centerY(), a.rightColors, a.rightPositions, tileMode)
                    )

                    return@invoke Unit
                }
                7 -> {
                    return@invoke BlackFridayBannerDrawingModel.a(receiver as BlackFridayBannerDrawingModel, p1 as BlackFridayBannerParams.Scalable)
                }
                8 -> {
                    val viewModel = receiver as ImageViewModel
                    val event = p1 as FilterProcessor.ImageFilterEvent
                    // Only Ready events have an effect; any other event type passes through
                    // without changes.
                    val ready = if (event is FilterProcessor.ImageFilterEvent.Ready) event else null
                    if (ready != null) {
                        // The state is updated before the payload is posted, so observers of the
                        // preview updates see the new state already in place.
                        viewModel.state.updateState(null, ready.value)
                        viewModel.previewUpdates.post(ready.payload)
                    }
                    return@invoke Unit
                }
                9 -> {
                    return@invoke CloudXArbiterBidKt.b(receiver as RealizedPriceStore, p1 as CloudXArbiterBid)
                }
                10 -> {
                    val manager = receiver as ConsentFlowManager
                    val error = p1 as FormError
                    val errorCode = error.getErrorCode()
                    // The consent source's type code is logged next to the form's error code.
                    val type = manager.consentSource.typeCode()
                    val errorParam = EventParam("error", errorCode, null)
                    val params = arrayOf(errorParam, EventParam("type", type.toString(), null))
                    val event = AnalyticsEvent("GoogleConsentStatusError", params)
                    // The override logger wins. Otherwise the default logger is used, created and
                    // stored on first need so that later calls reuse it.
                    var logger: EventLogger? = AnalyticsLoggers.overrideLogger
                    if (logger == null) {
                        logger = AnalyticsLoggers.defaultLogger
                        if (logger == null) {
                            val created = DefaultEventLogger()
                            logger = created
                            AnalyticsLoggers.defaultLogger = created
                        }
                    }
                    logger.logEvent(event)
                    // A null token removes every pending callback and message on this handler
                    // before the failure is reported.
                    manager.handler.removeCallbacksAndMessages(null)
                    // Listeners hear FAILED_TO_LOAD before finish runs.
                    manager.notifyStatus(ConsentLoadState.FAILED_TO_LOAD, manager.listener)
                    manager.finish()
                    return@invoke Unit
                }
                // Copies the annotations of the holder's serializer descriptor onto the builder.
                // If the serializer or the descriptor is null, an empty list is copied instead.
                11 -> {
                    (p1 as DescriptorBuilder).annotations = (receiver as PropertyHolder).serializer?.descriptor?.annotations ?: emptyList()
                    return@invoke Unit
                }
                // Only sets the failure flag; p1 is ignored.
                12 -> {
                    (receiver as LoadCallback).failed = true
                    return@invoke Unit
                }
                // Stores p1 as the pending value. A null p1 stores null.
                13 -> {
                    (receiver as SliderState).pendingValue = p1 as Float?
                    return@invoke Unit
                }
                14 -> {
                    return@invoke FirebaseSessionsComponent.MainModule.Companion.d((receiver as SessionDataSerializer), (p1 as CorruptionException))
                }

                // The same string is stored as the fb_id user property and handed to the debug
                // entry's copy action.
                15 -> {
                    (receiver as ProcessFlags).setUserProperty(("fb_id") as String, p1 as String)
                    DebugUtils.addItem(DebugUtils.defaultSection, "Copy Firebase installation ID", "Set as fb_id user property", CopyToClipboardAction(p1))
                    return@invoke Unit
                }

                16 -> {
                    // Each entry is written to the builder in map order. A key or value that is
                    // not a String fails its cast and stops the loop partway.
                    for((key, value) in (receiver as Map<*,*>)) { (p1 as KeyValueBuilder).key(key as String, value as String) }
                    return@invoke Unit
                }
            
                17 -> {
                    val argument = (p1 as HeightTransition)
                    val startHeight = argument.startHeight
                    val lottieAnimationView = (receiver as ActivityViewHolder).animationView
                    val layoutParams = lottieAnimationView.layoutParams as ViewGroup.LayoutParams
                    // The view jumps to the start height at once, so the animation begins from
                    // that height rather than from the current one.
                    layoutParams.height = startHeight
                    lottieAnimationView.setLayoutParams(layoutParams)
                    // The animator is one shared static slot. Cancelling it first means that,
                    // across all holders, only the newest height animation keeps running.
                    HeightAnimation.animator.cancel()
                    // Animates the integer height from the start value to the end value over 300
                    // ms with the given interpolator.
                    val ofInt = ValueAnimator.ofInt(startHeight, argument.endHeight)
                    ofInt.setInterpolator(SmoothInterpolator())
                    ofInt.setDuration(300L)
                    HeightAnimation.animator = ofInt
                    ofInt.addUpdateListener(AnimatorUpdateDispatch(lottieAnimationView, 1))
                    HeightAnimation.animator.start()
                    return@invoke Unit
                }

                18 -> {
                    return@invoke FullscreenPresentationSlot.a(p1 as Context, receiver as Class<*>)
                }

                19 -> {
                    // Builds a new preview object from the captured state; p1 is ignored.
                    return@invoke ViewModelPreview((receiver as GalleryPreviewState))
                }

                20 -> {
                    val activity = receiver as GalleryPreviewActivity
                    val filter = p1 as FilterType
                    val viewModel = activity.viewModel()
                    val state = activity.viewModel().uiState.source.value as GalleryPreviewState
                    // The current image comes from images at the current position. A position
                    // outside the list throws.
                    val uri = (state.images[state.position] as Image).uri
                    val filtersState = viewModel.filtersState
                    var current: Any?
                    var map: Map<String, FilterSelection>
                    // Compare-and-set loop: if another writer changes filtersState between the
                    // read and the write, the map is rebuilt from the fresh value and retried.
                    do {
                        current = filtersState.value
                        val selections = current as FilterSelections
                        val key = uri.toString()
                        val byUri = selections.byUri
                        // Choosing the default filter records it with applied set to false, so
                        // each URI keeps one entry that says whether a non-default filter is
                        // active.
                        val applied = !filter.isDefault()
                        // Keys by the URI string, so a later choice for the same image replaces
                        // the earlier one.
                        map = byUri + (key to FilterSelection(filter, applied))
                    } while (!filtersState.compareAndSet(current, FilterSelections(map)))
                    // The state is read again after the update so that the preview reflects the
                    // current position.
                    val state2 = activity.viewModel().uiState.source.value as GalleryPreviewState
                    activity.showPreview((state2.images[state2.position] as Image).toPreview())
                    Extensions.logEvent("FiltersChooseFilterClick", FilterEventParams(filter, "gallery", 0))
                    return@invoke Unit
                }

                // Calls g on the dialog; p1 is ignored.
                21 -> {
                    (receiver as InteractionDialog).g()
                    return@invoke Unit
                }

                // A constant function: it returns the captured receiver and ignores p1.
                22 -> {
                    return@invoke receiver
                }

                23 -> {
                    return@invoke JsonObjectKt.a(receiver as Bundle, p1 as String)
                }

                24 -> {
                    val scope = p1 as EventParamsScope
                    // The filter's analytics name is lowercased with Locale.ROOT, so the result
                    // does not depend on the device language.
                    val name = (Extensions.toAnalyticsFilter(receiver as FilterType)).name.lowercase(Locale.ROOT)
                    val builder = scope as EventParamsBuilder
                    val param = ParamFactory.create(EventParam.Companion, "filter", name, null)
                    val params = builder.params
                    params.add(param)
                    // The "type" parameter is always "copy" in this branch, whatever the filter.
                    params.add(EventParam("type", "copy", null))
                    return@invoke Unit
                }

                25 -> {
                    val ss = p1 as EventParamsScope
                    val permission = PermissionUtils.isPermanentlyDenied((receiver as MainActivity), "android.permission.POST_NOTIFICATIONS")
                    // "denied_always" is reported only when the notification permission is
                    // permanently denied; any other case reports "denied".
                    val result = if (permission) "denied_always" else "denied"
                    val builder = ss as EventParamsBuilder
                    val param = ParamFactory.create(EventParam.Companion, "result", result, null)
                    builder.params.add(param)
                    return@invoke Unit
                }

                26 -> {
                    // A null p1 is passed through to handle.
                    return@invoke (receiver as IndexHandler).handle(p1 as Int?)
                }

                27 -> {
                    val dialog = receiver as MenuOptionsDialog
                    val menuOption: MenuOption = (p1 as MenuOption)
                    val bundleOf = BundleHelpers.createBundle("KEY_MENU_OPTION" to menuOption)
                    val bundle = dialog.extras
                    if (bundle != null) {
                        // The extras are merged after the option, so an extras key
                        // "KEY_MENU_OPTION" would replace the chosen option.
                        bundleOf.putAll(bundle)
                    }
                    val s = dialog.requestKey
                    val isAdded = dialog.isAdded()
                    // The result is sent only while the dialog is added, but the dialog is
                    // dismissed in either case.
                    if (isAdded) {
                        Extensions.sendResult(dialog, s, bundleOf)
                    }
                    dialog.dismissAllowingStateLoss()
                    return@invoke Unit
                }

                28 -> {
                    return@invoke MraidBidBanner.a(receiver as MraidBidBanner, p1 as Throwable)
                }

                else -> {
                    // Every kind not matched above lands here, so the receiver must be a
                    // fullscreen ad and p1 a Throwable.
                    return@invoke MraidFullscreenAd.b(receiver as MraidFullscreenAd, p1 as Throwable)
                }
            }
        }
}
