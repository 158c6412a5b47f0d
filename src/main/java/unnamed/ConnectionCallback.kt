/*
 * Forwards store outcomes through PurchaseManager: ready products go to notifyListeners, while
 * connection and purchase failures reach every listener with their arguments unchanged.
 */
package unnamed

/**
 * What the store reports to the PurchaseManager, passed on to its listeners.
 */
class ConnectionCallback(val manager: PurchaseManager) : PurchaseListener {
    override fun onProductsReady(products: List<Any>) {
        manager.notifyListeners(manager.listeners)
    }

    override fun onFailure(message: String, errorCode: Int, isUserCanceled: Boolean) {
        // This is set before the listeners run, so each of them already sees connectionFailed as
        // true.
        manager.connectionFailed = true
        manager.listeners.forEach { it.onFailure(message, errorCode, isUserCanceled) }
    }

    override fun onPurchaseError(productId: String, errorCode: Int, isUserCanceled: Boolean) {
        manager.listeners.forEach { it.onPurchaseError(productId, errorCode, isUserCanceled) }
    }
}
