package com.zenrolio.foundation.android.userinteraction.subscription

import androidx.lifecycle.ViewModel
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductsConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.SubscriptionCommand
import unnamed.SubscriptionState

/**
 * Written from its callers (OfferingMerger, and SubscriptionLambda for another version's
 * SubscriptionFragment; no first-commit file declares it): the paywall's view model. It holds the
 * screen's config and state (the chosen plan, first the config's selected one), when the screen
 * opened and the product chosen for purchase, and hands each command on to [commands]' collectors.
 */
class SubscriptionViewModel(val config: SubscriptionConfig) : ViewModel() {
    val uiState: StateFlow<SubscriptionState> = MutableStateFlow(SubscriptionState(selectedIndex(config.type.productsConfig), false))

    /** When the screen opened (ms since the epoch). */
    val openedAt: Long = System.currentTimeMillis()

    var selectedProduct: Product? = null

    private val _commands = MutableSharedFlow<SubscriptionCommand>(extraBufferCapacity = 16)

    val commands: SharedFlow<SubscriptionCommand> get() = _commands

    fun sendCommand(command: SubscriptionCommand) {
        _commands.tryEmit(command)
    }

    /** A product with its store offer: the offer's id, price, currency and free trial days. */
    data class ProductOffering(
        val product: Product,
        val offeringId: String?,
        val price: String,
        val currency: String,
        val trial: Int?,
    )

    companion object {
        /** The product of the plan at [plan] on a screen of [type] (the trial is the product's own offer). */
        fun findProduct(type: SubscriptionType, plan: Int, @Suppress("UNUSED_PARAMETER") hasTrial: Boolean): Product =
            type.productsConfig.items.products[plan]
    }
}

/** The index of the config's selected plan, or the first plan where none is selected. */
private fun selectedIndex(config: ProductsConfig): Int {
    val selected = when (config) {
        is ProductsConfig.Standard -> config.selected
        is ProductsConfig.Discount -> config.selected
    }
    return config.items.products.indexOf(selected).coerceAtLeast(0)
}
