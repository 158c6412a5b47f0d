/*
 * Drives on-demand installation of one dynamic feature module through the Play split-install API
 * and, once the module is present, loads its startup initializers by class name. A volatile state
 * moves from IDLE to PENDING and then INSTALLING while an install is under way. A failed install
 * drops back to PENDING, and refreshInstallState, which acts only in PENDING, either finishes
 * setup or restarts the install. While an install is pending, a process-lifecycle observer and a
 * network callback stay registered, and they are removed once setup completes. Providers are
 * initialized at most once per manager, and the companion keeps a single instance.
 */
package unnamed

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.SplitInstallRequest
import zenvetec.mirror.MagnifierApplication as MagnifierApp

/**
 * Manages the on-demand installation of a dynamic feature module
 * and initializes its providers once the module is installed.
 */
class DynamicModuleManager private constructor(
    private val app: Application,
    private val moduleName: String,
    private val providers: Set<ModuleProvider>,
    private val onReady: Runnable?,
    deferredInstall: Boolean,
) {

    /**
     * Volatile because it is read and changed both from the install failure callback and from
     * refreshInstallState; it starts at IDLE.
     */
    @Volatile
    internal var state: ModuleState = ModuleState.IDLE

    internal val installManager: SplitInstallManager = SplitInstallManagerFactory.create(app)
    /**
     * Construction fails outright if the system service is unavailable, since the pending-install
     * path needs it to register for network changes.
     */
    private val connectivityManager: ConnectivityManager =
        ContextCompat.getSystemService(app, ConnectivityManager::class.java)
            ?: error("The service ConnectivityManager could not be retrieved.")

    /**
     * Both listeners receive this manager; they are registered only while an install is pending
     * and removed in unregisterNetworkListeners.
     */
    private val networkListener: LifecycleSwitchObserver =
        LifecycleSwitchObserver(this, 1)
    private val networkCallback: ConnectivityManager.NetworkCallback =
        NetworkChangeCallback(this, 0)

    /**
     * Set on the first entry into initProviders so providers load at most once; it also makes
     * startPendingInstall return without doing anything afterwards.
     */
    @Volatile
    private var installTriggered = false

    /**
     * The listener currently registered with the install manager; it is replaced on each
     * startInstall and cleared after a failure.
     */
    internal var installListener: ModuleInstallListener? = null

    init {
        // With deferredInstall true the install starts right away; otherwise providers are loaded
        // only if the module is already on the device, and nothing here installs it.
        if (deferredInstall) {
            startPendingInstall()
        } else if (installManager.installedModules.contains(moduleName)) {
            initProviders()
        }
        DebugUtils.logLazy(DebugCategory("Dynamic Feature"), "List installed modules") {
            installManager.installedModules
        }
    }

    /**
     * Starts installing the module if it is not installed yet, listening for network changes
     * while the install is pending. If the module is already installed, initializes its providers.
     */

    private fun startPendingInstall() {
        // Nothing to do once providers were loaded, or while an install is already pending or
        // running.
        if (installTriggered) return
        if (state != ModuleState.IDLE) return

        if (!installManager.installedModules.contains(moduleName)) {
            // Lifecycle and network changes are watched only while the module is missing; a
            // failure to register the network callback is ignored so that the install still goes
            // ahead.
            ProcessLifecycleOwner.get().lifecycle.addObserver(networkListener)
            try {
                connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
            } catch (ignored: Exception) {
            }

            state = ModuleState.PENDING
            startInstall()
            return
        }

        initProviders()
    }

    /**
     * Logs a request event, then asks the split-install API for a deferred install of the module;
     * success and failure are handed to separate handler objects.
     */
    fun requestDeferredInstall() {
        val event = AnalyticsEvent("DFRequestDeferredInstall")
        val logger = Analytics.logger ?: Analytics.defaultLogger
            ?: DefaultAnalyticsLogger().also { Analytics.defaultLogger = it }
        logger.logEvent(event)
        installManager.deferredInstall(listOf(moduleName))
            .addOnSuccessListener { DeferredInstallAction(2).invoke(it) }
            .addOnFailureListener(DebugMenuHandler(3))
    }

    private fun startInstall() {
        // remove previous listener if any
        installListener?.let { installManager.unregisterListener(it) }

        // Marks the install as running, which makes refreshInstallState ignore calls until the
        // request fails.
        state = ModuleState.INSTALLING

        val request = SplitInstallRequest.newBuilder()
            .addModule(moduleName)
            .build()
        // A fresh listener is used for each attempt; the failure handler unregisters it before any
        // retry can register another.
        val listener = ModuleInstallListener(this)
        installListener = listener
        installManager.registerListener(listener)

        installManager.startInstall(request)
            .addOnFailureListener { exception ->
                // The body of SharedCallback's failure branch (that dispatcher waits).
                val code = (exception as? SplitInstallException)?.errorCode ?: -999
                // The status is the split-install error code, or -999 when the exception is of
                // some other type.
                val failed = AnalyticsEvent("DFFailedToInstall", arrayOf(ResultEntry("status", code, null)))
                (Analytics.logger ?: Analytics.defaultLogger
                    ?: DefaultAnalyticsLogger().also { Analytics.defaultLogger = it }).logEvent(failed)
                installManager.unregisterListener(listener)
                installListener = null
                // PENDING again, so that a later refreshInstallState call can retry.
                state = ModuleState.PENDING
                // The module may already be on the device despite the failure; in that case setup
                // finishes and the listeners are removed, otherwise a deferred install is
                // requested.
                if (installManager.installedModules.contains(moduleName)) {
                    initProviders()
                    state = ModuleState.IDLE
                    unregisterNetworkListeners()
                } else {
                    requestDeferredInstall()
                }
            }

        // The request event is logged right after the install call, whether or not the task later
        // fails.
        val event = AnalyticsEvent("DFRequestInstall")
        val logger = Analytics.logger ?: Analytics.defaultLogger
            ?: DefaultAnalyticsLogger().also { Analytics.defaultLogger = it }
        logger.logEvent(event)
    }

    /**
     * Each removal is tried on its own, so a failure removing one of them, e.g. a callback that
     * was never registered, does not skip the other.
     */
    private fun unregisterNetworkListeners() {
        try {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(networkListener)
        } catch (ignored: Exception) {
        }
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (ignored: Exception) {
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun initProviders() {
        // A second call, e.g. from both the failure handler and refreshInstallState, returns here.
        if (installTriggered) return
        installTriggered = true

        // Makes the installed module's code reachable by the app before its classes are loaded by
        // name below.
        SplitCompat.install(app)
        for (providerInfo in providers) {
            val fqcn = providerInfo.className
            val displayName = fqcn.substringAfterLast('.')
            // Each provider is loaded and initialized on its own. An exception is logged with its
            // message cut to 100 characters, and the loop goes on with the next provider.
            try {
                logDebug("Initializing provider: $displayName")
                val providerClass = Class.forName(fqcn)
                @Suppress("UNCHECKED_CAST")
                AppInitializer.getInstance(app).initializeComponent(providerClass as Class<out androidx.startup.Initializer<Any>>)
                logDebug("Provider initialized: $displayName")
            } catch (e: Exception) {
                logDebug("Failed to initialize provider: $displayName — ${e.message}")
                val message = e.message?.let { it.take(100) }
                val event = AnalyticsEvent(
                    "DFFailedToInitialize",
                    arrayOf(ResultEntry("status", message?.let { it.take(100) }, null))
                )
                val logger = Analytics.logger ?: Analytics.defaultLogger
                    ?: DefaultAnalyticsLogger().also { Analytics.defaultLogger = it }
                logger.logEvent(event)
            }
        }
        // Runs after every provider has been tried, even if some of them failed.
        onReady?.run()
    }

    companion object {

        @Volatile
        private var instance: DynamicModuleManager? = null

        /**
         * False until initialize has created the instance.
         */
        val isModuleInstalled: Boolean
            get() = instance?.let {
                it.installManager.installedModules.contains(it.moduleName)
            } ?: false

        fun initialize(app: MagnifierApp, providers: Set<ModuleProvider>) {
            // Double-checked: the first check avoids taking the lock, and the check inside the
            // lock stops two concurrent callers from both creating an instance. In either case a
            // second call throws IllegalStateException.
            if (instance != null) {
                error("AdsDynamicModuleManager is already initialized.")
            }
            synchronized(this) {
                check(instance == null) { "AdsDynamicModuleManager is already initialized." }
                // Created without onReady and without starting an install, so only a module that
                // is already installed gets its providers loaded here.
                instance = DynamicModuleManager(
                    app,
                    "ads_magnifier",
                    providers,
                    null,
                    false
                )
            }
        }

        /**
         * Re-checks a pending install: initializes providers if the module is installed,
         * otherwise starts the install again.
         */
        fun refreshInstallState(factory: DynamicModuleManager) {
            // Only a PENDING manager is acted on: IDLE means nothing is waiting, and INSTALLING
            // means a request is already running.
            if (factory.state == ModuleState.IDLE || factory.state == ModuleState.INSTALLING) return
            if (factory.installManager.installedModules.contains(factory.moduleName)) {
                val event = AnalyticsEvent("DFInstalled")
                val logger = Analytics.logger ?: Analytics.defaultLogger
                    ?: DefaultAnalyticsLogger().also { Analytics.defaultLogger = it }
                logger.logEvent(event)
                factory.initProviders()
                // Back to IDLE, so further refresh calls are ignored.
                factory.state = ModuleState.IDLE
                factory.unregisterNetworkListeners()
            } else {
                factory.startInstall()
            }
        }

        /**
         * Messages reach Logcat only when debug mode is on.
         */
        private fun logDebug(message: String) {
            if (DebugUtils.isEnabled()) {
                Log.d("AdsDynamicModuleManager", message)
            }
        }

    }
}
