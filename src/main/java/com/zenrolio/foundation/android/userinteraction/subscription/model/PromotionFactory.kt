package com.zenrolio.foundation.android.userinteraction.subscription.model

/** The label of a screen's plan (lost; written from SubscriptionLambda): the type's promotion of that plan, if any. */
object PromotionFactory {
    fun create(type: SubscriptionType, plan: Int): Promotion? = when (plan) {
        0 -> type.promotions.first
        1 -> type.promotions.second
        2 -> type.promotions.third
        else -> null
    }
}
