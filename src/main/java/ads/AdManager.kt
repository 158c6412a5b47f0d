package ads

import unnamed.PurchaseManager
import unnamed.ProductCatalog

/**
 * The app's ads manager, as the app-open ads reach it: its configuration says whether ads are shown
 * at all, which they are while the user has bought neither the ads removal nor a premium product.
 */
class AdManager private constructor() {

    val config = Config()

    class Config {
        fun shouldShowAds(): Boolean {
            val purchases = PurchaseManager.requireInstance()
            return ProductCatalog.products.none { purchases.isProductAvailable(it) }
        }
    }

    companion object {
        private val shared by lazy { AdManager() }

        @JvmStatic
        fun getInstance(): AdManager = shared
    }
}
