package unnamed

interface PurchaseListener {
    fun onProductsReady(products: List<Any>)

    fun onFailure(message: String, errorCode: Int, isUserCanceled: Boolean)

    fun onPurchaseError(productId: String, errorCode: Int, isUserCanceled: Boolean)
}
