package app.common.core.application

import app.common.core.platform.diagnostics.DebugModeProvider
import com.zenrolio.foundation.runtime.RuntimeInfo
import unnamed.AppLogger

/**
 * The app's services of another version (lost name, written from GooglePlayInAppPurchaseBehavior):
 * its usage logger is the app log, and debug mode is the running build's.
 */
class ApplicationDelegate private constructor() : DebugModeProvider {
    fun usageLogger(): AppLogger = AppLogger

    override fun isDebugMode(): Boolean = RuntimeInfo.getInstance().isDebugMode()

    companion object {
        private val shared by lazy { ApplicationDelegate() }

        @JvmStatic
        fun instance(): ApplicationDelegate = shared
    }
}
