package app.common.core.management.inapp

/** A purchase listener of another version (lost name; GooglePlayInAppPurchaseBehavior only names it as a type). */
interface InAppPurchaseListener
