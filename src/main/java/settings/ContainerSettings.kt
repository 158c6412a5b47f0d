package settings

import unnamed.ProductCatalog
import unnamed.PurchaseManager

/** The main screen's ads container: shown while none of the products is bought. */
object ContainerSettings {
    fun isVisible(): Boolean = ProductCatalog.products.none(PurchaseManager.requireInstance()::isProductAvailable)
}
