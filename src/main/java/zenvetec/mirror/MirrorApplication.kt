package zenvetec.mirror

import unnamed.AnalyticsLogger
import unnamed.AppConfig
import unnamed.AppHost
import unnamed.BaseApplication
import unnamed.NotificationSettings
import unnamed.ProductCatalog
import unnamed.ProductEntitlementListener
import zenvetec.mirror.utils.AppSettings
import unnamed.PurchaseManager2

/**
 * The app's application class under BaseApplication: its store, logger modules and settings.
 */
abstract class MirrorApplication : BaseApplication(), AppHost {

    /**
     * One Play store client serves as the purchase service and the status source; the
     * entitlement listener records what is owned.
     */
    override fun createAppConfig(): AppConfig {
        val ownedProducts = ProductEntitlementListener()
        val store = PurchaseManager2(ProductCatalog, ownedProducts)
        return object : AppConfig(store, ownedProducts, store) {}
    }

    /** Loggers of analytics SDK modules; none is part of this build. */
    override fun getModules(): List<AnalyticsLogger> = emptyList()

    /** The legacy camera screen's remembered light and negative settings, in the app's store. */
    var isFlashlightOn: Boolean
        get() = BaseApplication.getPreferences().getBoolean("LEGACY_FLASHLIGHT_ON", false)
        set(value) = BaseApplication.getPreferences().setBoolean("LEGACY_FLASHLIGHT_ON", value)

    var isNegativeModeOn: Boolean
        get() = BaseApplication.getPreferences().getBoolean("LEGACY_NEGATIVE_MODE_ON", false)
        set(value) = BaseApplication.getPreferences().setBoolean("LEGACY_NEGATIVE_MODE_ON", value)

    /** Whether the user has bought a product (no ads are shown then). */
    val isProVersion: Boolean
        get() = !ads.AdManager.getInstance().config.shouldShowAds()

    /** The number of this launch of the app (1 on the first). */
    val launchCount: Int
        get() = analyticsSession.launchCount()

    companion object {
        /** The running application (the legacy screens reach their settings through it). */
        @JvmStatic
        fun getInstance(): MirrorApplication = BaseApplication.getInstance() as MirrorApplication

        /** Hands out the legacy screens' settings. */
        @JvmField
        val settingsProvider: SettingsProvider = SettingsProvider

        /** Lowest rating that sends the user on to the store. */
        const val MIN_RATING_TO_STORE = 4

        /** The legacy screens' settings. */
        @JvmStatic
        fun getSettings(): AppSettings = SettingsProvider.getSettings()

        @JvmStatic
        val notificationSettings: NotificationSettings
            get() = NotificationSettings(BaseApplication.getPreferences())
    }
}
