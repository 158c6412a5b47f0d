/*
 * Routes values from observed streams to screen-specific handlers through one two-argument
 * function whose invoke picks a branch by caseIndex. Each branch casts the bound receiver and the
 * first argument to the types it expects, then updates that receiver's views, view model state,
 * dialogs or navigation. The branches cover gallery events and commands, selection counts, native
 * ad states for several screens, subscription events, plan prices for the subscription layout and
 * price views, and text preview events and commands. The caseIndex and receiver must be paired
 * correctly when the object is built, since a mismatch fails with a ClassCastException on the
 * first call.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.zenrolio.foundation.android.userinteraction.TextValue
import com.zenrolio.foundation.android.userinteraction.TextValueResolver
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogConfig
import com.zenrolio.foundation.android.userinteraction.subscription.ShowFollowupOffer
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionFragment
import com.zenrolio.foundation.android.userinteraction.subscription.model.Features
import com.zenrolio.foundation.android.userinteraction.subscription.model.FollowupOffer
import com.zenrolio.zenvetec.feature.gallery.internal.item.ImageItem

import kotlin.jvm.internal.AdaptedFunctionReference
import kotlinx.coroutines.launch

import zenvetec.mirror.view.activity.SettingActivity
import zenvetec.mirror.view.text.preview.TextPreviewActivity
import zenvetec.mobile.magnifier.R

/**
 * Bound function reference whose handler is selected by [caseIndex].
 */
class DispatchingFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int
) : AdaptedFunctionReference(arity, boundReceiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    /**
     * The second argument is never read. Any caseIndex outside 0 to 11, negatives included, falls
     * to the last branch, which expects a TextPreviewViewModel receiver and a NativeAdState. When
     * a branch completes, the result is Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Only ScrollToTop and SelectAllState are acted on; any other GalleryEvent passes
                // through this branch with no effect.
                val event = p1 as GalleryEvent
                val galleryFragment = receiver as GalleryFragment
                if (event is ScrollToTop) {
                    // Jumps straight to the first row with no animation.
                    galleryFragment.binding.recyclerView.scrollToPosition(0)
                } else if (event is SelectAllState) {
                    // The observer is switched off before an empty Bundle is posted under the
                    // gallery request key, so listeners for that key receive only an empty
                    // payload. Drag is then set from the event's enabled flag.
                    galleryFragment.lifecycleObserver.isEnabled = false
                    val empty = Bundle.EMPTY
                    galleryFragment.setFragmentResult("KEY_REQUEST_GALLERY_SCREEN", empty)
                    galleryFragment.setDragEnabled(event.enabled)
                }
            }
            1 -> {
                // Only the five command types checked below are handled; any other Command is
                // ignored.
                val command = p1 as Command
                val galleryFragment = receiver as GalleryFragment
                if (command is ImagePreviewOpen) {
                    // Opens the preview with the chosen images, starting at the given position.
                    galleryFragment.onImagesSelected(command.images, command.position)
                } else if (command is ShowMainMenu) {
                    val context = galleryFragment.requireContext()
                    val menuButton = galleryFragment.binding.toolbar.menuButton
                    // A new popup is built on every ShowMainMenu command, and its delete entry is
                    // forced visible each time.
                    val mainMenuPopup = MainMenuPopup(context, menuButton)
                    mainMenuPopup.deleteItem.visibility = View.VISIBLE
                    mainMenuPopup.onSelectClick = GalleryFragmentAction(galleryFragment, 0)
                    mainMenuPopup.onDeleteClick = GalleryFragmentAction(galleryFragment, 5)
                    // Centers the menu on the anchor and lifts it by the bottom margin
                    val contentOffset = -mainMenuPopup.inflatedContent.measuredWidth
                    val anchor = mainMenuPopup.anchor
                    // Worked example: with an anchor 48 px wide and content 200 px wide, offsetX =
                    // 24 - 200 = -176, so the popup's right edge lands on the anchor's horizontal
                    // middle. If the content has not been measured, its width is 0 and the popup
                    // starts at the anchor's middle.
                    val offsetX = anchor.measuredWidth / 2 + contentOffset
                    // The dimension is truncated to whole pixels and then negated in the show
                    // call, which moves the popup up by that amount.
                    val bottomMargin = mainMenuPopup.context.resources
                        .getDimension(R.dimen.menu_bottom_margin).toInt()
                    val popupWindow = mainMenuPopup.popupWindow
                    // Elevation is set before the popup is shown so the first draw already has its
                    // shadow.
                    popupWindow.elevation = 8.0f
                    popupWindow.showAsDropDown(anchor, offsetX, -bottomMargin)
                } else if (command is ShowDeleteDialog) {
                    val requireActivity = galleryFragment.requireActivity()
                    // The dialog is tied to the hosting activity; confirm and cancel are given
                    // separate actions before it is shown.
                    val dialog = DeleteConfirmationDialog(requireActivity)
                    dialog.onConfirm = GalleryFragmentAction(galleryFragment, 6)
                    dialog.onCancel = IndexedAction(7)
                    dialog.show()
                } else if (command is ShareImages) {
                    // The image list is read from the command before launching, so the coroutine
                    // works on that list.
                    val images = command.images
                    // The view lifecycle scope cancels the share when the fragment's view is
                    // destroyed, not when the fragment itself is.
                    galleryFragment.viewLifecycleOwner.lifecycleScope.launch {
                        galleryFragment.shareImages(images)
                    }
                } else if (command is DeleteImages) {
                    val images = command.images
                    // Deletion runs in the same view-scoped coroutine scope as sharing and is
                    // cancelled with the view.
                    galleryFragment.viewLifecycleOwner.lifecycleScope.launch {
                        galleryFragment.deleteImages(images)
                    }
                }
            }
            2 -> {
                val selectionCount = p1 as SelectionCount
                val galleryFragment = receiver as GalleryFragment
                // With no selection the toolbar returns to the plain gallery title and back icon.
                // The visibility call gets true only when the view model's current items are not
                // empty.
                if (selectionCount is NoSelection) {
                    val topBar = galleryFragment.binding.toolbar
                    topBar.title.text = galleryFragment.getString(R.string.gallery)
                    topBar.navigationButton.setImageResource(R.drawable.ic_back_redist)
                    galleryFragment.setToolbarVisibility(
                        !galleryFragment.viewModel.itemsState.state.value.isEmpty()
                    )
                } else {
                    // Example: a count of 3 shows the selected-count string filled with "3", while
                    // a count of 0 shows the select-items prompt. The visibility call below gets
                    // true only while the count is 0.
                    val count = selectionCount.selectedCount()
                    val topBar = galleryFragment.binding.toolbar
                    topBar.title.text = if (count == 0) {
                        galleryFragment.getString(R.string.select_items)
                    } else {
                        galleryFragment.getString(R.string.selected_count, count.toString())
                    }
                    // The close icon replaces the back icon for as long as selection mode is
                    // active.
                    topBar.navigationButton.setImageResource(R.drawable.ic_close_redist)
                    galleryFragment.setToolbarVisibility(count == 0)
                }
                // Runs for both selection states, after the toolbar has been updated.
                galleryFragment.updateBottomPanel(selectionCount)
            }
            3 -> {
                val adState = p1 as NativeAdState
                val galleryViewModel = receiver as GalleryViewModel
                if (adState is NativeAdLoaded) {
                    val nativeAd = adState.nativeAd
                    // The current items are copied so the ad is added to a new list, which is then
                    // assigned as a whole.
                    val items = ArrayList(galleryViewModel.currentItems())
                    val adItem = NativeAdItem(nativeAd)
                    // The ad goes after the third item, or last in a shorter non-empty list
                    if (items.size > 3) {
                        // Worked example: with 5 items the ad is placed at index 3, becoming the
                        // fourth entry; with 2 items it becomes the third; with 0 items no ad is
                        // added, but the ad is still stored on the view model below.
                        items.add(3, adItem)
                    } else if (items.size > 0) {
                        items.add(adItem)
                    }
                    galleryViewModel.items.value = items
                    galleryViewModel.nativeAd = nativeAd
                } else {
                    // Only loaded and failed states are expected; any other NativeAdState throws
                    // NoWhenBranchMatchedException.
                    if (adState !is NativeAdFailed) {
                        throw NoWhenBranchMatchedException()
                    }
                    galleryViewModel.onNativeAdUnavailable()
                }
            }
            4 -> {
                // The list is matched against each image URI's string form, so elements of any
                // other type never match.
                val list = p1 as List<*>
                val textDetectedImagesViewModel = receiver as TextDetectedImagesViewModel
                val items = ArrayList(textDetectedImagesViewModel.itemsState.state.value)
                // Replacing entries by index inside the loop is safe because it does not change
                // the list's size. Items that are not ImageItem and images whose URI is not listed
                // stay unchanged.
                items.forEachIndexed { index, galleryItem ->
                    if (galleryItem is ImageItem) {
                        if (list.contains(galleryItem.image.uri.toString())) {
                            items[index] = ImageItem.copyOf(galleryItem, null, 0, 23)
                        }
                    }
                }
                // The rebuilt list is published in one assignment after every item has been
                // checked.
                textDetectedImagesViewModel.items.value = items
            }
            5 -> {
                val adState = p1 as NativeAdState
                val aboutFragment = receiver as AboutFragment
                if (adState is NativeAdLoaded) {
                    val nativeAd = adState.nativeAd
                    val info = aboutFragment.binding
                    // The container is cleared first so repeated loaded states do not stack
                    // several ad views.
                    info.nativeAdContainer.removeAllViews()
                    val placement = NativeAdPlacement.ABOUT
                    val context = aboutFragment.requireContext()
                    // The ad layout is built for the about placement. If no wrapper is returned,
                    // the container stays empty and the title and divider keep whatever visibility
                    // they already had.
                    val nativeAdViewWrapper =
                        nativeAd.getNativeAdViewWrapper(NativeAdLayouts.create(placement, context))
                    if (nativeAdViewWrapper != null) {
                        info.nativeAdContainer.addView(nativeAdViewWrapper.adView as View)
                        info.nativeAdTitle.visibility = View.VISIBLE
                        info.nativeAdDivider.visibility = View.VISIBLE
                    }
                } else {
                    if (adState !is NativeAdFailed) {
                        throw NoWhenBranchMatchedException()
                    }
                    val info = aboutFragment.binding
                    // On failure the ad title and divider are hidden and any earlier ad view is
                    // removed.
                    info.nativeAdTitle.visibility = View.GONE
                    info.nativeAdDivider.visibility = View.GONE
                    info.nativeAdContainer.removeAllViews()
                }
            }
            6 -> {
                val adState = p1 as NativeAdState
                val settingActivity = receiver as SettingActivity
                if (adState is NativeAdLoaded) {
                    val nativeAd = adState.nativeAd
                    // The section is cleared and hidden before the new ad is built, and shown
                    // again only once a wrapper has been added, so a null wrapper leaves it
                    // hidden.
                    settingActivity.nativeAdContainer.removeAllViews()
                    settingActivity.setNativeAdVisible(false)
                    val nativeAdViewWrapper = nativeAd.getNativeAdViewWrapper(
                        NativeAdLayouts.create(NativeAdPlacement.SETTINGS, settingActivity)
                    )
                    if (nativeAdViewWrapper != null) {
                        settingActivity.nativeAdContainer.addView(nativeAdViewWrapper.adView as View)
                        settingActivity.setNativeAdVisible(true)
                    }
                } else {
                    if (adState !is NativeAdFailed) {
                        throw NoWhenBranchMatchedException()
                    }
                    // A failed load removes any ad shown earlier and hides the section.
                    settingActivity.nativeAdContainer.removeAllViews()
                    settingActivity.setNativeAdVisible(false)
                }
            }
            7 -> {
                val subscriptionEvent = p1 as SubscriptionEvent
                val subscriptionFragment = receiver as SubscriptionFragment
                if (subscriptionEvent is CloseScreen) {
                    // Closing goes through the back-press dispatcher, so any callbacks registered
                    // there run before the default back handling.
                    subscriptionFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                } else if (subscriptionEvent is PurchaseError) {
                    val context = subscriptionFragment.requireContext()
                    val closeOnDismiss = subscriptionEvent.closeOnDismiss
                    // Only one error dialog is shown per screen
                    if (!subscriptionFragment.isErrorDialogShown) {
                        // The flag is set before the dialog is shown, so a second PurchaseError
                        // arriving in the meantime is ignored.
                        subscriptionFragment.isErrorDialogShown = true
                        // One network check picks both texts: offline shows the no-internet title
                        // and description, online shows the generic failure title with the
                        // purchase-failed message.
                        val isNetworkAvailable = Connectivity.isNetworkAvailable(context)
                        val title = if (isNetworkAvailable) {
                            TextValue.Res(R.string.localization_something_went_wrong)
                        } else {
                            TextValue.Res(R.string.localization_no_internet_title)
                        }
                        val message = if (isNetworkAvailable) {
                            TextValue.Res(R.string.purchase_didnt_go_through)
                        } else {
                            TextValue.Res(R.string.localization_no_internet_description)
                        }
                        val theme = subscriptionFragment.config.theme
                        val vibrationEnabled = subscriptionFragment.config.vibrationEnabled
                        val soundEnabled = subscriptionFragment.config.soundEnabled
                        // Theme, dark mode, vibration and sound all come from the fragment's
                        // config. The dismiss action receives the event's closeOnDismiss flag
                        // together with the fragment.
                        PurchaseErrorDialog.show(
                            context,
                            title,
                            message,
                            theme,
                            subscriptionFragment.config.darkTheme,
                            vibrationEnabled,
                            soundEnabled,
                            PurchaseErrorDismissAction(closeOnDismiss, subscriptionFragment)
                        )
                    }
                } else if (subscriptionEvent is StartPurchase) {
                    // The purchase goes through the shared billing instance, with the fragment's
                    // activity as host.
                    val inAppPurchases = InAppPurchases.getInstance()
                    val activity = subscriptionFragment.requireActivity()
                    val product = subscriptionEvent.product
                    inAppPurchases.billing.purchase(activity, product)
                } else if (subscriptionEvent !is PurchaseCompleted) {
                    if (subscriptionEvent !is ShowFollowupOffer) {
                        throw NoWhenBranchMatchedException()
                    }
                    val activity = subscriptionFragment.requireActivity()
                    val config = subscriptionFragment.config
                    val offer = subscriptionEvent.offer
                    val product = subscriptionEvent.product
                    val showTime = subscriptionEvent.showTime
                    // The offer dialog starts with empty text and cannot be cancelled by back
                    // press or outside touch. It has no close button and uses the sheet style.
                    val builder = InteractionDialogConfig.Builder(TextValue.Empty)
                    builder.image = offer.image
                    builder.cancelable = false
                    builder.cancelOnTouchOutside = false
                    builder.darkTheme = config.darkTheme
                    builder.vibrationEnabled = config.vibrationEnabled
                    builder.soundEnabled = config.soundEnabled
                    builder.showCloseButton = false
                    builder.style = DialogStyle.SHEET
                    // Offer, product, config and show time are passed to the content fragment
                    // through the builder's arguments Bundle under these four keys.
                    val arguments = builder.arguments
                    arguments.putParcelable("offer", offer)
                    arguments.putParcelable("product", product)
                    arguments.putParcelable("subscription_config", config)
                    arguments.putLong("subscription_show_time", showTime)
                    builder.contentFragment = FollowupOfferContent()
                    val dialogConfig = builder.build()
                    InteractionDialog.show(activity, dialogConfig)
                    // The shown flag is written only after the dialog has been requested.
                    SubscriptionPreferences.settings.putBoolean("subscription_followup_offer_shown", true)
                    val placement = config.placement
                    val placementParam = AnalyticsParam.create("placement", placement, null)
                    // The analytics label is "discount" or "trial". Any other offer type throws
                    // here, after the dialog has already been shown and the preference written.
                    val feature = if (offer is FollowupOffer.Discount) {
                        "discount"
                    } else {
                        if (offer !is FollowupOffer.ExtendedTrial) {
                            throw NoWhenBranchMatchedException()
                        }
                        "trial"
                    }
                    val analyticsEvent = AnalyticsEvent(
                        "FollowUpOfferShow",
                        placementParam,
                        AnalyticsParam("feature", feature, null)
                    )
                    // The logger is resolved in order: the configured logger, then the cached
                    // default, else a new DefaultAnalyticsLogger is created and cached so later
                    // events reuse it.
                    val logger = Analytics.logger
                        ?: Analytics.defaultLogger
                        ?: DefaultAnalyticsLogger().also { Analytics.defaultLogger = it }
                    logger.logEvent(analyticsEvent)
                } else {
                    // A completed purchase ends the activity with RESULT_OK and an intent whose
                    // purchased extra is true.
                    val activity: Activity = subscriptionFragment.requireActivity()
                    val intent = Intent()
                    intent.putExtra(
                        "com.zenrolio.foundation.android.userinteraction.subscription.EXTRA_PURCHASED",
                        true
                    )
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
            8 -> {
                val planPrices = p1 as PlanPrices
                val layoutController = receiver as SubscriptionLayoutController
                val selectedPlan = planPrices.selectedPlan
                val config = layoutController.config
                // If the view for the config type is not a WinBackView, the trial text part is
                // skipped, but the features part below still runs.
                val winBackView = layoutController.viewFor(config.type) as? WinBackView
                if (winBackView != null) {
                    val trialDays = PlanUtils.planAt(planPrices, selectedPlan).trialDays
                    val winBackBinding = winBackView.binding
                    if (winBackBinding != null) {
                        val root = winBackBinding.rootView
                        val trialGroup = winBackBinding.trialGroup
                        // A transition runs only when visibility actually flips. Example: 0 trial
                        // days with the group VISIBLE hides it with a transition, 7 days with the
                        // group GONE shows it with one, and 7 days while already VISIBLE only
                        // refreshes the text. An INVISIBLE group never triggers a transition.
                        val hiding = trialDays == 0 && trialGroup.visibility == View.VISIBLE
                        val showing = trialDays > 0 && trialGroup.visibility == View.GONE
                        if (hiding || showing) {
                            TransitionHelper.beginDelayedTransition(root, winBackView.transition)
                        }
                        trialGroup.visibility = if (trialDays > 0) View.VISIBLE else View.GONE
                        if (trialDays > 0) {
                            val daysFreeText = winBackBinding.daysFreeText
                            val context = root.context
                            val builder = SpannableStringBuilder()
                            // The trial day count is formatted with the same integer format used
                            // to locate it inside the plural string.
                            val days = PlanUtils.integerFormat().format(Integer.valueOf(trialDays))
                            val quantityString = context.resources.getQuantityString(
                                R.plurals.subscription_win_back_days_free,
                                trialDays,
                                trialDays
                            )
                            // Highlights the number of free days inside the sentence
                            val start = quantityString.indexOf(days)
                            val end = days.length + quantityString.lastIndexOf(days)
                            builder.append(quantityString.substring(0, start))
                            val color = ThemeColors.resolve(context, R.attr.colorPrimary)
                            val span = ForegroundColorSpan(color)
                            val length = builder.length
                            builder.append(quantityString.substring(start, end))
                            // The span covers exactly the text appended since length was recorded,
                            // so only the number is coloured.
                            builder.setSpan(span, length, builder.length, 17)
                            builder.append(quantityString.substring(end))
                            // An immutable copy of the builder is assigned, so later builder
                            // changes do not affect the shown text.
                            daysFreeText.text = SpannedString(builder)
                        }
                    }
                }
                val type = config.type
                // The features list is updated only for feature-type configs whose view is a
                // FeaturesView.
                val featuresType = type as? FeaturesSubscriptionType
                if (featuresType != null) {
                    val featuresView = layoutController.viewFor(type) as? FeaturesView
                    if (featuresView != null) {
                        val features = featuresType.featuresConfig.features
                        // Dynamic features pick a list by the selected plan's ordinal: 0, 1 or 2
                        // map to first, second or third, and any other ordinal throws. Static
                        // features show the same items for every plan.
                        val list = if (features is Features.Dynamic) {
                            when (selectedPlan.ordinal) {
                                0 -> features.first
                                1 -> features.second
                                2 -> features.third
                                else -> throw NoWhenBranchMatchedException()
                            }
                        } else {
                            if (features !is Features.Static) {
                                throw NoWhenBranchMatchedException()
                            }
                            features.items
                        }
                        featuresView.setFeatures(list)
                    }
                }
            }
            9 -> {
                val planPrices = p1 as PlanPrices
                val pricesAnimator = receiver as PricesAnimator
                val selectedPlan = planPrices.selectedPlan
                val isLoading = planPrices.isLoading
                val binding = pricesAnimator.binding
                if (binding != null) {
                    val divider = binding.divider
                    val priceText = binding.priceText
                    val purchaseButton = binding.purchaseButton
                    val paymentInfo = binding.paymentInfo
                    // The purchase button shows progress while prices are loading and its text
                    // otherwise.
                    purchaseButton.setState(if (isLoading) ButtonState.PROGRESS else ButtonState.TEXT)
                    val buttonsHolder = pricesAnimator.plansHolder
                    // The mapper gives null for a plan that should not be shown. Each plan button
                    // is visible only when its data is non-null, and this update runs even while
                    // loading.
                    val firstPlanData = pricesAnimator.planDataMapper.map(planPrices, PlanIndex.FIRST)
                    val secondPlanData = pricesAnimator.planDataMapper.map(planPrices, PlanIndex.SECOND)
                    val thirdPlanData = pricesAnimator.planDataMapper.map(planPrices, PlanIndex.THIRD)
                    val plansView = buttonsHolder.plansView
                    if (plansView != null) {
                        plansView.planButton1.visibility = if (firstPlanData == null) View.GONE else View.VISIBLE
                        if (firstPlanData != null) {
                            plansView.planButton1.setData(firstPlanData)
                        }
                        plansView.planButton2.visibility = if (secondPlanData != null) View.VISIBLE else View.GONE
                        if (secondPlanData != null) {
                            plansView.planButton2.setData(secondPlanData)
                        }
                        plansView.planButton3.visibility = if (thirdPlanData != null) View.VISIBLE else View.GONE
                        if (thirdPlanData != null) {
                            plansView.planButton3.setData(thirdPlanData)
                        }
                    }
                    val labelsHolder = pricesAnimator.plansHolder
                    val firstLabel = planPrices.firstPlan.label
                    val secondLabel = planPrices.secondPlan.label
                    val thirdLabel = planPrices.thirdPlan.label
                    // Labels are set on every update, loading or not; a missing plans view skips
                    // this step.
                    labelsHolder.plansView?.setLabels(firstLabel, secondLabel, thirdLabel)
                    // While loading, the selection, texts, footer and highlight keep their
                    // previous values.
                    if (!isLoading) {
                        val selectionHolder = pricesAnimator.plansHolder
                        selectionHolder.plansView?.setSelectedPlanIndex(selectedPlan)
                        val context = pricesAnimator.context
                        // The payment info switches to the trial wording whenever the selected
                        // plan has any trial days.
                        val info = if (PlanUtils.planAt(planPrices, selectedPlan).trialDays > 0) {
                            context.getString(R.string.subscription_trial_info)
                        } else {
                            context.getString(R.string.subscription_payment_info)
                        }
                        paymentInfo.text = info
                        // With the notice on, the price line and divider replace the payment info
                        // line.
                        if (planPrices.showNotice) {
                            priceText.visibility = View.VISIBLE
                            divider.visibility = View.VISIBLE
                            paymentInfo.visibility = View.GONE
                            priceText.text = PriceTexts.format(planPrices, pricesAnimator.context)
                            val noticeText = binding.noticeText
                            val noticeContext = pricesAnimator.context
                            // The notice is chosen in order: a forever plan gets the forever
                            // notice, then a plan with trial days gets the trial notice filled
                            // with the day count (for example 3), and otherwise the renewal text
                            // is used.
                            val notice = if (PlanUtils.planAt(planPrices, selectedPlan).period == ForeverPeriod) {
                                noticeContext.getString(R.string.subscription_notice_forever)
                            } else if (PlanUtils.planAt(planPrices, selectedPlan).trialDays > 0) {
                                noticeContext.getString(
                                    R.string.subscription_notice,
                                    PlanUtils.planAt(planPrices, selectedPlan).trialDays
                                )
                            } else {
                                noticeContext.getString(R.string.subscription_renewal)
                            }
                            noticeText.text = notice
                        } else {
                            priceText.visibility = View.GONE
                            divider.visibility = View.GONE
                            paymentInfo.visibility = View.VISIBLE
                        }
                        // The default button text is the resolved buttonText. If that is null or
                        // resolves to null, the get-pro string is used.
                        var buttonText: CharSequence = planPrices.buttonText
                            ?.let { TextValueResolver.resolve(it, pricesAnimator.context) }
                            ?: pricesAnimator.context.getString(R.string.subscription_get_pro)
                        // Only a recurring plan with a non-zero trial replaces the default text; a
                        // forever plan keeps it. Any other period type throws
                        // NoWhenBranchMatchedException.
                        val period = PlanUtils.planAt(planPrices, selectedPlan).period
                        if (period !is ForeverPeriod) {
                            if (period !is RecurringPeriod) {
                                throw NoWhenBranchMatchedException()
                            }
                            if (PlanUtils.planAt(planPrices, selectedPlan).trialDays != 0) {
                                val trialButtonText = planPrices.trialButtonText
                                // The trial text falls back to the generic subscription button
                                // string when it is absent or resolves to null.
                                buttonText = if (trialButtonText != null) {
                                    TextValueResolver.resolve(trialButtonText, pricesAnimator.context)
                                        ?: pricesAnimator.context.getString(R.string.subscription_button)
                                } else {
                                    pricesAnimator.context.getString(R.string.subscription_button)
                                }
                            }
                        }
                        purchaseButton.setText(buttonText)
                        // Footer visibility and price highlighting follow their flags on every
                        // non-loading update.
                        binding.footer.visibility = if (planPrices.showFooter) View.VISIBLE else View.GONE
                        val highlighter = pricesAnimator.highlighter
                        highlighter.isHighlighted = planPrices.highlightPrices
                    }
                }
            }
            10 -> {
                // Only ScrollToLine and TextToSpeechUnavailable are handled; any other event is
                // ignored.
                val event = p1 as GalleryEvent
                val textPreviewActivity = receiver as TextPreviewActivity
                if (event is ScrollToLine) {
                    val position = event.position
                    // The smooth scroller is aimed at the line's position. If the list has no
                    // layout manager, no scroll happens.
                    val scroller: RecyclerView.SmoothScroller = TopSmoothScroller(textPreviewActivity)
                    scroller.targetPosition = position
                    val layoutManager = textPreviewActivity.binding.recyclerView.layoutManager
                    layoutManager?.startSmoothScroll(scroller)
                } else if (event is TextToSpeechUnavailable) {
                    // The toast is posted to the main looper using the application instance, so it
                    // does not depend on the activity.
                    val application = BaseApplication.getInstance()
                    val mainLooper = Looper.getMainLooper()
                    Handler(mainLooper).post(
                        ShowToastRunnable(application, R.string.text_to_speech_not_available, 0)
                    )
                }
            }
            11 -> {
                val command = p1 as Command
                val textPreviewActivity = receiver as TextPreviewActivity
                if (command is ShowSubscription) {
                    // Opens the subscription screen with the config carried by the command.
                    SubscriptionActivity.start(textPreviewActivity, command.config)
                } else if (command is ShowShareMenu) {
                    val items = command.items
                    val supportFragmentManager = textPreviewActivity.supportFragmentManager
                    // The menu sheet is set up with the items, a result request key, an empty
                    // title and no description before it is shown.
                    val dialog = MenuBottomSheetDialog()
                    dialog.items = items
                    dialog.requestKey = "REQUEST_KEY_SHARE_MENU_ITEM"
                    dialog.title = ""
                    dialog.description = null
                    // Any exception thrown while removing the old menu or showing the new one is
                    // caught and dropped, and the menu is then simply not shown.
                    runCatching {
                        // Replaces a menu that is still attached under the same tag
                        val fragment = supportFragmentManager.findFragmentByTag("MenuBottomSheetDialog")
                        // An old menu under the tag is removed only if it has the same class.
                        // Committing the removal synchronously frees the tag before showNow adds
                        // the new dialog.
                        if (fragment != null && fragment::class.isInstance(dialog)) {
                            supportFragmentManager.beginTransaction().remove(fragment).commitNow()
                        }
                        dialog.showNow(supportFragmentManager, "MenuBottomSheetDialog")
                    }
                }
            }
            else -> {
                val adState = p1 as NativeAdState
                val textPreviewViewModel = receiver as TextPreviewViewModel
                if (adState is NativeAdLoaded) {
                    val nativeAd = adState.nativeAd
                    val items = textPreviewViewModel.items
                    // Earlier ad items are removed first, so repeated loaded states keep a single
                    // ad in the list.
                    val withoutAds = items.value.filterNot { it is TextAdItem }
                    val newItems = ArrayList(withoutAds)
                    val adItem = TextAdItem(nativeAd = nativeAd)
                    // The ad goes after the third item, or last in a shorter list
                    if (newItems.size > 3) {
                        // Example: with 6 text items the ad is inserted at index 3. With 2 items
                        // it is appended third, and with an empty list the ad becomes the only
                        // item.
                        newItems.add(3, adItem)
                    } else {
                        newItems.add(adItem)
                    }
                    items.value = newItems
                    textPreviewViewModel.nativeAd = nativeAd
                } else {
                    if (adState !is NativeAdFailed) {
                        throw NoWhenBranchMatchedException()
                    }
                    // On failure, no ad item is removed here; handling is left to the view model.
                    textPreviewViewModel.onNativeAdUnavailable()
                }
            }
        }
        // Unit is returned for every branch that completes without throwing.
        return Unit
    }
}
