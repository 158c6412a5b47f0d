package app.common.core.management.inapp

/** A purchase-history callback of another version (lost name; GooglePlayInAppPurchaseBehavior only names it as a type). */
interface InAppPurchaseCallback
