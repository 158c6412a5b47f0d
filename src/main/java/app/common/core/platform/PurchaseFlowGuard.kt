package app.common.core.platform

/**
 * Marks that a purchase flow was launched (lost name, written from GooglePlayInAppPurchaseBehavior,
 * which calls it right before it opens the store's billing flow).
 */
class PurchaseFlowGuard private constructor() {
    private var purchaseStarted = false

    fun onPurchaseStarted() {
        purchaseStarted = true
    }

    companion object {
        private val shared by lazy { PurchaseFlowGuard() }

        @JvmStatic
        fun instance(): PurchaseFlowGuard = shared
    }
}
