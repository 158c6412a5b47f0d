/*
 * Parcelable holder of the monthly, yearly and forever subscription products, so all three can
 * travel together in an Intent or Bundle.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable

import com.zenrolio.foundation.applicationmanagement.market.Product

import kotlinx.parcelize.Parcelize

@Parcelize
data class Subscriptions(
    val monthly: Product,
    val yearly: Product,
    val forever: Product,
) : Parcelable
