package com.zenrolio.foundation.applicationmanagement.market

import android.os.Parcel
import android.os.Parcelable

/**
 * A product of the store, known by its SKU: a one-time purchase or a subscription. Parcelable
 * (kind and SKU), as the paywall's configs carry products in a Bundle.
 */
sealed class Product(val sku: String) : Parcelable {
    val name: String
        get() = sku

    val id: String
        get() = sku

    class Purchase(sku: String) : Product(sku)

    sealed class Subscription(sku: String) : Product(sku) {
        class Monthly(sku: String) : Subscription(sku)

        class Annual(sku: String) : Subscription(sku)
    }

    override fun equals(other: Any?): Boolean = other is Product && other.javaClass == javaClass && other.sku == sku

    override fun hashCode(): Int = sku.hashCode()

    override fun toString(): String = sku

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(javaClass.name)
        dest.writeString(sku)
    }

    companion object {
        /** Found by Parcel on each subclass too (a public static field is inherited). */
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = object : Parcelable.Creator<Product> {
            override fun createFromParcel(source: Parcel): Product {
                val kind = source.readString()
                val sku = source.readString().orEmpty()
                return when (kind) {
                    Subscription.Monthly::class.java.name -> Subscription.Monthly(sku)
                    Subscription.Annual::class.java.name -> Subscription.Annual(sku)
                    else -> Purchase(sku)
                }
            }

            override fun newArray(size: Int): Array<Product?> = arrayOfNulls(size)
        }
    }
}
