/*
 * Runs one of four subscription-screen actions, chosen by an integer id held with the fragment. Id
 * 0 builds a ViewModel factory that creates SubscriptionViewModel through a
 * SubscriptionFragmentCallback with id 1. Id 1 plays haptic feedback and goes back. Id 2 starts a
 * purchase, or reports that billing is unavailable. Any other id shows a sheet that explains the
 * trial or renewal terms. The analytics logger is resolved the same way in three places:
 * Analytics.logger first, then Analytics.defaultLogger, and otherwise a new DefaultAnalyticsLogger
 * that is stored as the default.
 */
package unnamed

import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import com.zenrolio.foundation.android.userinteraction.TextValue
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogButton
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogConfig
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionFragment
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionViewModel
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotion
import com.zenrolio.foundation.android.userinteraction.subscription.model.PromotionFactory
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import com.zenrolio.foundation.applicationmanagement.market.Product
import zenvetec.mobile.magnifier.R

/**
 * Every id other than 0, 1 or 2 falls through to the branch that explains the trial.
 */
class SubscriptionLambda(
    @JvmField val fragment: SubscriptionFragment,
    @JvmField val id: Int
) : () -> Any? {

    override fun invoke(): Any? {
        val id = this.id
        val fragment = this.fragment
        when (id) {
            0 -> {
                val factoryBuilder = InitializerViewModelFactoryBuilder()
                // The built factory calls this initializer whenever a SubscriptionViewModel is
                // requested from it.
                val initializer = SubscriptionFragmentCallback(fragment, 1)
                factoryBuilder.addInitializer(SubscriptionViewModel::class, initializer)
                return factoryBuilder.build()
            }
            1 -> {
                fragment.hapticFeedback.performFeedback()
                // Going through the dispatcher lets any registered back callbacks run before the
                // activity's default back handling.
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            2 -> {
                fragment.hapticFeedback.performFeedback()
                val model = fragment.getViewModel()
                val uiState = model.uiState
                val config: SubscriptionConfig = model.config
                // A missing PurchaseManager instance and a missing billing client both count as
                // not ready, because the safe-call chain yields null and null != true.
                if (PurchaseManager.instance?.billing?.isReady() != true) {
                    val event = AnalyticsEvent("SubscriptionInitiateError")
                    // The default logger is created once and cached, so later lookups reuse it.
                    var logger: AnalyticsLogger? = Analytics.logger
                    if (logger == null) {
                        logger = Analytics.defaultLogger
                        if (logger == null) {
                            val created = DefaultAnalyticsLogger()
                            logger = created
                            Analytics.defaultLogger = created
                        }
                    }
                    logger.logEvent(event)
                    // No purchase is started on this path; the view model only gets the
                    // billing-unavailable command.
                    model.sendCommand(BillingUnavailableCommand(false))
                } else {
                    // uiState must hold a SubscriptionState here; any other value throws
                    // ClassCastException.
                    val value = uiState.value as SubscriptionState
                    val type: SubscriptionType = config.type
                    // The product comes from the configured subscription type together with the
                    // plan and trial flag currently chosen on screen.
                    val product: Product = SubscriptionViewModel.findProduct(type, value.plan, value.hasTrial)
                    // This is the time since the screen opened, in milliseconds; for example,
                    // opening 4500 ms ago passes 4500 to formatTimeRange.
                    val elapsed = AdUnitIds.formatTimeRange(System.currentTimeMillis() - model.openedAt)
                    // The result is nullable, so the event may carry no promotion for this type
                    // and plan.
                    val promotion: Promotion? = PromotionFactory.create(type, (uiState.value as SubscriptionState).plan)
                    val productName = product.name
                    val placement = config.placement
                    val variant = config.variant
                    val analyticsType = config.subscriptionType
                    val hasTrial = (uiState.value as SubscriptionState).hasTrial
                    // The initiate event is logged before the purchase command is sent, so it is
                    // recorded however the purchase then ends.
                    val initiateEvent = EventUtils.buildEvent(
                        "SubscriptionInitiate",
                        InitiateEventParams(productName, placement, elapsed, analyticsType, promotion, type, hasTrial, "base_subscription", variant)
                    )
                    var logger: AnalyticsLogger? = Analytics.logger
                    if (logger == null) {
                        logger = Analytics.defaultLogger
                        if (logger == null) {
                            val created = DefaultAnalyticsLogger()
                            logger = created
                            Analytics.defaultLogger = created
                        }
                    }
                    logger.logEvent(initiateEvent)
                    // Set before the command is sent, so the view model already holds the chosen
                    // product when the PurchaseCommand reaches it.
                    model.selectedProduct = product
                    val purchaseTag = config.purchaseTag
                    model.sendCommand(PurchaseCommand(product, purchaseTag))
                }
                return Unit
            }
            else -> {
                fragment.hapticFeedback.performFeedback()
                // The click is logged only when the current plan has a trial; the sheet is shown
                // either way.
                if ((fragment.getViewModel().uiState.value as SubscriptionState).hasTrial) {
                    val event = AnalyticsEvent("SubscriptionScreenHowTrialWorksClick")
                    var logger: AnalyticsLogger? = Analytics.logger
                    if (logger == null) {
                        logger = Analytics.defaultLogger
                        if (logger == null) {
                            val created = DefaultAnalyticsLogger()
                            logger = created
                            Analytics.defaultLogger = created
                        }
                    }
                    logger.logEvent(event)
                }
                val activity = fragment.requireActivity()
                val subscriptionState = fragment.getViewModel().uiState.value as SubscriptionState
                // The description becomes the sheet title, and the notice chosen below becomes its
                // message.
                val description = SubscriptionTextUtils.getDescription(subscriptionState, activity)
                val plan = subscriptionState.plan
                val title = TextValue.Raw(description)
                val builder = InteractionDialogConfig.Builder(title)
                val string: String
                // The first calculate result decides the forever notice; otherwise a positive
                // count fills the count notice, and the renewal text covers the rest. For example,
                // count 7 gives subscription_notice_new formatted with 7, and count 0 gives
                // subscription_renewal_new.
                if (PriceCalculator.calculate(subscriptionState, plan).type == ForeverPeriod) {
                    string = activity.getString(R.string.subscription_notice_forever)
                } else if (PriceCalculator.calculate(subscriptionState, plan).count > 0) {
                    string = activity.getString(
                        R.string.subscription_notice_new,
                        PriceCalculator.calculate(subscriptionState, plan).count
                    )
                } else {
                    string = activity.getString(R.string.subscription_renewal_new)
                }
                builder.message(TextValue.Raw(string))
                val buttonText = TextValue.Res(R.string.localization_got_it)
                builder.button(InteractionDialogButton(buttonText))
                // The dialog is shown as a sheet with a single acknowledgement button.
                builder.asSheet()
                val dialogConfig = builder.build()
                InteractionDialog.show(activity, dialogConfig)
                return Unit
            }
        }
    }
}
