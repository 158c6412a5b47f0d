/*
 * SubscriptionType is a Parcelable sealed type with two variants, Standard and Discount. They
 * share a title, plans, promotions and features through four abstract properties, so readers such
 * as SubscriptionConfig use those without casting and cast only for a variant's own fields.
 * Standard takes its plans as plans, while Discount takes productsConfig directly.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import com.zenrolio.foundation.android.userinteraction.TextValue
import kotlinx.parcelize.Parcelize

/**
 * The kind of subscription screen and what it shows (written from SubscriptionConfigs, its only
 * builder): the standard screen with the app's image, or the discount screen with its offer block.
 */
sealed class SubscriptionType : Parcelable {
    abstract val titleProvider: AppName
    abstract val productsConfig: ProductsConfig
    abstract val promotions: Promotions
    abstract val features: FeaturesConfig

    @Parcelize
    class Standard(
        override val titleProvider: AppName,
        val appImage: AppImage,
        val backgroundColor: Int?,
        val backgroundImageResId: Int?,
        val plans: ProductsConfig,
        override val promotions: Promotions,
        override val features: FeaturesConfig,
        val description: TextValue?,
        val buttonText: TextValue?,
        val notice: TextValue?,
        val showSkipButton: Boolean,
        val skipDelay: Long?,
        val featuresFirst: Boolean,
    ) : SubscriptionType() {
        /**
         * Maps Standard's constructor plans onto the shared property, so code reading
         * productsConfig gets the plans from either variant.
         */
        override val productsConfig: ProductsConfig
            get() = plans
    }

    @Parcelize
    class Discount(
        override val titleProvider: AppName,
        val discountBlock: DiscountBlockConfig,
        override val productsConfig: ProductsConfig,
        override val promotions: Promotions,
        override val features: FeaturesConfig,
        val bannerText: TextValue,
        val buttonText: TextValue,
        val showSkipButton: Boolean,
        val skipDelay: Long?,
        val showReviews: Boolean,
    ) : SubscriptionType()
}
