package unnamed

/**
 * Whether the paywall lists the no-ads feature (the first flag of
 * SubscriptionConfigs.createSubscriptionConfig): while the user does not own the no-ads product.
 */
object ThemeProvider {
    @JvmStatic
    fun get(): Boolean = PurchaseManager.instance?.isProductAvailable(ProductCatalog.noAdsProduct) != true
}
