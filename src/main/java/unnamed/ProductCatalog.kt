package unnamed

import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * The products the app sells: the ads removal and the pro upgrade.
 */
object ProductCatalog {
    @JvmField
    val Removeads: Product = Product.Purchase("zenvetec.mobile.magnifier.removeads")

    val noAdsProduct: Product
        get() = Removeads

    /**
     * The pro upgrade's products: the paywall's monthly, yearly and forever plans first, then the
     * other ids SubscriptionConfigs declares (its discount, no-trial and group plans).
     */
    val premiumProducts: List<Product> = (
        listOf(SubscriptionConfigs.monthlyBaseProduct, SubscriptionConfigs.yearlyBaseProduct, SubscriptionConfigs.foreverBaseProduct) +
            SubscriptionConfigs.allProducts.filterIsInstance<Product>()
        ).distinct()

    val products: List<Product> = listOf(Removeads) + premiumProducts
}
