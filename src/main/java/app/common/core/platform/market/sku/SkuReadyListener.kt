package app.common.core.platform.market.sku

/** Hears that the store's SKUs are ready (lost name; GooglePlayInAppPurchaseBehavior only holds it). */
interface SkuReadyListener
