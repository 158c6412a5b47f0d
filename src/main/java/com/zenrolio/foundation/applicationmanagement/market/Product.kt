package com.zenrolio.foundation.applicationmanagement.market

/**
 * A product of the store, known by its SKU: a one-time purchase or a subscription.
 */
sealed class Product(val sku: String) {
    val name: String
        get() = sku

    class Purchase(sku: String) : Product(sku)

    sealed class Subscription(sku: String) : Product(sku) {
        class Monthly(sku: String) : Subscription(sku)

        class Annual(sku: String) : Subscription(sku)
    }

    override fun equals(other: Any?): Boolean = other is Product && other.javaClass == javaClass && other.sku == sku

    override fun hashCode(): Int = sku.hashCode()

    override fun toString(): String = sku
}
