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

    val premiumProducts: List<Product> = listOf(
        Product.Subscription.Monthly("zenvetec.mobile.magnifier.pro.monthly.base"),
        Product.Subscription.Annual("zenvetec.mobile.magnifier.pro.yearly.base"),
        Product.Purchase("zenvetec.mobile.magnifier.pro.forever.base"),
    )

    val products: List<Product> = listOf(Removeads) + premiumProducts
}
