package store

/** The purchase storage of another version (lost name; GooglePlayInAppPurchaseClient only names it as a type). */
interface PurchaseStorage
