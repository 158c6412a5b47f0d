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

    companion object {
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
