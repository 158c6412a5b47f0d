package unnamed

/**
 * The banner host's purchase listener (lost name, written from BannerAdsActivity): once the
 * products are known and the user no longer sees ads, the banner goes.
 */
class ActivityPurchaseListener(private val host: BannerAdsActivity) : PurchaseListener {
    override fun onProductsReady(products: List<Any>) {
        if (!host.shouldShowBanner()) host.hideBanner()
    }

    override fun onFailure(message: String, errorCode: Int, isUserCanceled: Boolean) = Unit

    override fun onPurchaseError(productId: String, errorCode: Int, isUserCanceled: Boolean) = Unit
}
