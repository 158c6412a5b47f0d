package unnamed

interface PurchaseListener {
    fun onProductsReady(products: List<Any>)

    fun onFailure(message: String, errorCode: Int, isUserCanceled: Boolean)

    fun onPurchaseError(productId: String, errorCode: Int, isUserCanceled: Boolean)

    /** A product was bought (CallbackAdapter's purchase update); nothing more to do by default. */
    fun onProductPurchased(product: com.zenrolio.foundation.applicationmanagement.market.Product) {}
}
