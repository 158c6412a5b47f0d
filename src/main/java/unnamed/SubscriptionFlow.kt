package unnamed

import android.content.Context
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionFragment
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionViewModel
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotion
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import com.zenrolio.foundation.applicationmanagement.market.Product

// Another version's paywall flow (lost; written from SubscriptionLambda, its only caller).

/**
 * The paywall's state: the chosen plan's index, whether its trial is on, and the plans' offerings as
 * the store prices them (none until loaded; nothing loads them yet).
 */
data class SubscriptionState(
    val plan: Int,
    val hasTrial: Boolean,
    val offerings: List<ProductOffering> = emptyList(),
)

/** What the paywall's view model is asked to do. */
sealed interface SubscriptionCommand

/** The store is not connected; the flag is kept as given. */
data class BillingUnavailableCommand(val flag: Boolean) : SubscriptionCommand

/** Buy [product], tagged with the config's purchase tag. */
data class PurchaseCommand(val product: Product, val tag: String?) : SubscriptionCommand

/** The view-model initializer of the fragment (kind 1 creates its view model over its config). */
class SubscriptionFragmentCallback(
    @JvmField val fragment: SubscriptionFragment,
    @JvmField val kind: Int,
) : (CreationExtras) -> SubscriptionViewModel {
    override fun invoke(extras: CreationExtras): SubscriptionViewModel = when (kind) {
        1 -> SubscriptionViewModel(fragment.getConfig())
        else -> error("Unknown initializer kind $kind")
    }
}

/** The parameters of the paywall's purchase-start event, named by their fields. */
class InitiateEventParams(
    val productName: String,
    val placement: String,
    val elapsed: String,
    val analyticsType: types.SubscriptionType,
    val promotion: Promotion?,
    val type: SubscriptionType,
    val hasTrial: Boolean,
    val kind: String,
    val variant: String?,
) {
    fun entries(): List<ResultEntry> = listOf(
        ResultEntry("productName", productName),
        ResultEntry("placement", placement),
        ResultEntry("elapsed", elapsed),
        ResultEntry("analyticsType", analyticsType.name),
        ResultEntry("promotion", promotion?.javaClass?.simpleName),
        ResultEntry("type", type.javaClass.simpleName),
        ResultEntry("hasTrial", hasTrial),
        ResultEntry("kind", kind),
        ResultEntry("variant", variant),
    )
}

object EventUtils {
    /** The event [name] with [params]' entries. */
    fun buildEvent(name: String, params: InitiateEventParams): AnalyticsEvent = AnalyticsEvent(name, params.entries())
}

object SubscriptionTextUtils {
    /** The chosen plan's name and price, empty until the store has priced it. */
    fun getDescription(state: SubscriptionState, @Suppress("UNUSED_PARAMETER") context: Context): String =
        state.offerings.getOrNull(state.plan)?.let { "${it.plan} ${it.price}" }.orEmpty()
}

/** The period type of a one-time purchase: it never renews. */
object ForeverPeriod

/** A plan's period: [type] is [ForeverPeriod] for a one-time purchase (else null); [count] its free trial days. */
class PlanPeriod(val type: ForeverPeriod?, val count: Int)

object PriceCalculator {
    /** The period of the plan at [plan], from its priced offering (no offering: no trial). */
    fun calculate(state: SubscriptionState, plan: Int): PlanPeriod {
        val offering = state.offerings.getOrNull(plan) ?: return PlanPeriod(null, 0)
        return if (offering.product is Product.Purchase) PlanPeriod(ForeverPeriod, 0) else PlanPeriod(null, offering.trialDays)
    }
}
