package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * What the subscription screen shows and where it was asked for (written from its callers:
 * SubscriptionConfigs builds it, SubscriptionActivity and PurchaseResultHandler read it).
 */
@Parcelize
class SubscriptionConfig(
    @JvmField val placement: String,
    val type: SubscriptionType,
    val vibrationEnabled: Boolean,
    val soundEnabled: Boolean,
    /** The promotion and slider screens' pages and the slider's first page (none set them yet). */
    val promotionItems: List<PromotionView> = emptyList(),
    val initialPromotionIndex: Int = 0,
    /** The promotion screen's last stage: its users' comments, as string resources. */
    @JvmField val comments: List<Int> = emptyList(),
    /** The longboard screen's header picture, title and subtitle, and its feature rows. */
    val headerImage: Int = 0,
    val headerTitle: Int = 0,
    val headerSubtitle: Int = 0,
    val features: List<PromotionView> = emptyList(),
    /** Another version's paywall: its A/B variant and purchase tag (none set them yet). */
    val variant: String? = null,
    val purchaseTag: String? = null,
) : Parcelable {
    /** The plans in the order the screen shows them. */
    val products: List<Product>
        get() = type.productsConfig.items.products

    /** The analytics kind of the screen. */
    @IgnoredOnParcel
    @JvmField
    val subscriptionType: types.SubscriptionType =
        if (type is SubscriptionType.Discount) types.SubscriptionType.DISCOUNTS else types.SubscriptionType.BASE

    /** Monthly, yearly and forever plans of a three-plan screen; null on the two-plan discount screen. */
    @IgnoredOnParcel
    @JvmField
    val skus: Subscriptions? = products.takeIf { it.size == 3 }?.let { Subscriptions(it[0], it[1], it[2]) }

    /** The discounted monthly, yearly and forever plans shown beside the regular ones; none here. */
    @IgnoredOnParcel
    @JvmField
    val subscriptions: Subscriptions? = null

    /** The standard screen's picture (SubscriptionFragment's foreground image). */
    val foregroundImage: Int
        get() = (type as? SubscriptionType.Standard)?.appImage?.image ?: zenvetec.mobile.magnifier.R.drawable.image_app_logo_subscription

    /** The standard screen's background picture; -1 for none, so the layout's own stays. */
    val backgroundImage: Int
        get() = (type as? SubscriptionType.Standard)?.backgroundImageResId ?: -1

    /** The screen's title (the app's name). */
    val title: Int
        get() = type.titleProvider.resId

    val showSkipButton: Boolean
        get() = when (val t = type) {
            is SubscriptionType.Standard -> t.showSkipButton
            is SubscriptionType.Discount -> t.showSkipButton
        }

    /** The titles of the features the screen lists. */
    fun featureTexts(context: android.content.Context): List<String> =
        (type.features.features as Features.Static).features.map { it.title.resolve(context).toString() }

    /**
     * The builder: Builder(placement, type), then enableVibration() and enableSound() switch on
     * the vibration and the sound of the screen's buttons, build() builds.
     */
    class Builder(private val placement: String, private val type: SubscriptionType) {
        private var vibrationEnabled = false
        private var soundEnabled = false

        fun enableVibration(): Builder = apply { vibrationEnabled = true }

        fun enableSound(): Builder = apply { soundEnabled = true }

        fun build(): SubscriptionConfig = SubscriptionConfig(placement, type, vibrationEnabled, soundEnabled)
    }
}
