package inapppurchase

/** The listener that GooglePlayBillingClient.connect takes and keeps as its InAppPurchaseListener (lost name). */
interface ProductListCallback : InAppPurchaseListener
