package app.common.core.platform.diagnostics

/** Tells whether the app runs in debug mode (lost name, written from GooglePlayInAppPurchaseBehavior). */
interface DebugModeProvider {
    fun isDebugMode(): Boolean
}
