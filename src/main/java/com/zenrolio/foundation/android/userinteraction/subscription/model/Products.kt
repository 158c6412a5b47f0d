package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import com.zenrolio.foundation.applicationmanagement.market.Product
import kotlinx.parcelize.Parcelize

/** The products a subscription screen offers, in the order its plans show them. */
@Parcelize
class Products(val products: List<Product>) : Parcelable {
    /** The first, second and third plan's product (ProductSelector reads them as month, year, lifetime). */
    val first: Product get() = products[0]
    val second: Product get() = products[1]
    val third: Product get() = products[2]

    /** Builders of the two- and three-plan lists. */
    class a {
        companion object {
            @JvmStatic
            fun ofTwo(first: Product, second: Product) = Products(listOf(first, second))

            @JvmStatic
            fun ofThree(first: Product, second: Product, third: Product) = Products(listOf(first, second, third))
        }
    }

    companion object {
        @JvmField
        val d = a()
    }
}

/** How a screen lays its plans out. */
sealed class ProductsConfig : Parcelable {
    abstract val items: Products

    @Parcelize
    class Standard(
        override val items: Products,
        val layout: ProductsLayout?,
        val selected: Product?,
        val trialToggle: ToggleButton?,
        val showTrialToggle: Boolean,
        val showPricePerWeek: Boolean,
        val showPricePerMonth: Boolean,
        val showFullPrice: Boolean,
    ) : ProductsConfig()

    @Parcelize
    class Discount(
        override val items: Products,
        val layout: ProductsLayout?,
        val selected: Product?,
        val trialToggle: ToggleButton?,
        val showTrialToggle: Boolean,
        val showPricePerWeek: Boolean,
        val showPricePerMonth: Boolean,
        val showFullPrice: Boolean,
    ) : ProductsConfig()
}

/** The plans' arrangement on the screen. */
enum class ProductsLayout { HORIZONTAL, VERTICAL }

/** Which plan the trial toggle starts on. */
enum class ToggleButton { FIRST, SECOND }
