package purchases

import com.zenrolio.foundation.applicationmanagement.market.Product

/** The purchase storage of a third version (lost name, written from GooglePlayBillingClient, which holds it, and SetupPurchaseJob). */
interface AppStorage {
    /** Whether the product is stored as bought. */
    fun isRegistered(product: Product): Boolean
}
