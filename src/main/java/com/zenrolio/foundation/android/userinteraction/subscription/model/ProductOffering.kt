package com.zenrolio.foundation.android.userinteraction.subscription.model

import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * A plan as the plan views show it (written from its callers, PlansView and TrialText): the
 * product, its store price, the plan's name and its free trial days.
 */
data class ProductOffering(
    val product: Product,
    val price: String,
    val plan: String,
    val trialDays: Int,
)
