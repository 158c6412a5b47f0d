package unnamed

interface PurchaseListener {
    fun onProductsReady(products: List<Any>)

    fun onFailure(message: String, errorCode: Int, isUserCanceled: Boolean)

    fun onPurchaseError(productId: String, errorCode: Int, isUserCanceled: Boolean)

    /** A product was bought (CallbackAdapter's purchase update); nothing more to do by default. */
    fun onProductPurchased(product: com.zenrolio.foundation.applicationmanagement.market.Product) {}

    /** A product the store no longer returns was taken back (PurchaseSyncLambda); nothing to do by default. */
    fun onPurchaseRevoked(product: com.zenrolio.foundation.applicationmanagement.market.Product) {}

    /** A product the store returns was owned again (PurchaseSyncLambda); nothing to do by default. */
    fun onPurchaseRestored(product: com.zenrolio.foundation.applicationmanagement.market.Product) {}
}
