/*
 * Drives a camera preview through CameraManager, saves the user's filter and flash choices in
 * AppConfig settings, and reports results to the screen through flows it collects. One-shot UI
 * actions travel through conflated channels read as flows, while flash, exposure, zoom, ads and
 * premium-label state live in state or shared flows. Starting and stopping the preview are ordered
 * through the two Job fields: a start waits for a pending stop, and a stop cancels a pending
 * start. Interstitial requests pass through FilteredInterstitialFlow, which drops them during the
 * first FREE_SESSIONS_COUNT sessions.
 */
package zenvetec.mirror.view.activity

import abtest.AbTestConfig
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import unnamed.ProductCatalog.Removeads as SKU_ADS_DISABLED
import camera.CameraManager
import config.AppConfig
import focus.FocusRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import unnamed.AdPlacement
import unnamed.AnalyticsEvent2
import unnamed.AnalyticsHub
import unnamed.BaseApplication
import unnamed.PreviewFilter
import unnamed.ProductCatalog
import unnamed.PurchaseManager
import unnamed.ResultEntry

class MainActivityViewModel(
    private val cameraManager: CameraManager,
    private val appConfig: AppConfig = AppConfig(),
) : ViewModel() {

    /**
     * A conflated channel keeps only the newest unsent value, so trySend never fails for lack of
     * room. receiveAsFlow hands each value to just one of its collectors.
     */
    private val cameraInitializedActionProp = Channel<Boolean>(Channel.CONFLATED)
    val cameraInitializedAction: Flow<Boolean> = cameraInitializedActionProp.receiveAsFlow()

    private val showRatingDialogActionProp = Channel<Unit>(Channel.CONFLATED)
    val showRatingDialogAction: Flow<Unit> = showRatingDialogActionProp.receiveAsFlow()

    private val flashlightEnabledProp = MutableStateFlow(false)
    val flashlightEnabled: StateFlow<Boolean> = flashlightEnabledProp.asStateFlow()

    private val focusActionProp = Channel<FocusRequest>(Channel.CONFLATED)
    val focusAction: Flow<FocusRequest> = focusActionProp.receiveAsFlow()

    private val askCameraPermissionActionProp = Channel<Unit>(Channel.CONFLATED)
    val askCameraPermissionAction: Flow<Unit> = askCameraPermissionActionProp.receiveAsFlow()

    private val showInterstitialActionProp = Channel<AdPlacement>(Channel.CONFLATED)
    /**
     * Each placement is checked against the session count only when it reaches a collector.
     */
    val showInterstitialAction: Flow<AdPlacement> =
        FilteredInterstitialFlow(showInterstitialActionProp.receiveAsFlow(), this)

    private val showFeedbackActionProp = Channel<Unit>(Channel.CONFLATED)
    val showFeedbackAction: Flow<Unit> = showFeedbackActionProp.receiveAsFlow()

    private val performUpgradeActionProp = Channel<Unit>(Channel.CONFLATED)
    val performUpgradeAction: Flow<Unit> = performUpgradeActionProp.receiveAsFlow()

    /**
     * Starts as null so exposure emits nothing until the first successful setExposure.
     */
    private val exposureProp: MutableStateFlow<Int?> = MutableStateFlow(null)
    val exposure: Flow<Int> = exposureProp.filterNotNull()

    private val zoomProp: MutableStateFlow<Float?> = MutableStateFlow(null)
    val zoom: Flow<Float> = zoomProp.filterNotNull()

    /**
     * Computed once at construction, and true only if neither the ad-removal product nor any of
     * the first three premium products is available. PurchaseManager must already be set up, and
     * premiumProducts needs at least three entries. After that, only setShouldShowAds changes it.
     */
    private val shouldShowAdsProp = MutableStateFlow(
        !PurchaseManager.requireInstance().isProductAvailable(SKU_ADS_DISABLED) &&
                !PurchaseManager.requireInstance().isProductAvailable(ProductCatalog.premiumProducts[0]) &&
                !PurchaseManager.requireInstance().isProductAvailable(ProductCatalog.premiumProducts[1]) &&
                !PurchaseManager.requireInstance().isProductAvailable(ProductCatalog.premiumProducts[2])
    )

    val shouldShowAds: StateFlow<Boolean> = shouldShowAdsProp.asStateFlow()

    private val shouldShowPremiumLabelsProp = MutableSharedFlow<Boolean>(
        replay = 1
    )

    val shouldShowPremiumLabels: MutableSharedFlow<Boolean> = shouldShowPremiumLabelsProp

    /**
     * Read at construction and read again by onAbResultReady.
     */
    private val isSubscriptionAvailableFromAbTestProp = MutableStateFlow(AbTestConfig.isSubscriptionAvailable())
    val isSubscriptionAvailableFromAbTest: Flow<Boolean> = isSubscriptionAvailableFromAbTestProp.filterNotNull()

    /** The host screen's state and streams, collected by the screen.* collectors in MainActivity. */
    val containerVisible = MutableStateFlow(true)
    val featureEnabled = MutableStateFlow(false)
    val accessEnabled = MutableStateFlow(false)
    val stateSource: StateFlow<Boolean> get() = containerVisible
    /**
     * actionEvents and commandEvents read the same channels as askCameraPermissionAction and
     * performUpgradeAction, so each event reaches only one collector across both names.
     */
    val actionEvents: Flow<Unit> get() = askCameraPermissionAction
    /**
     * drop(1) skips the value current at collection time, so only later flash changes come
     * through.
     */
    val messageEvents: Flow<Boolean> get() = flashlightEnabled.drop(1)
    val errorEvents: Flow<Boolean> get() = cameraInitializedAction.filter { started -> !started }
    val commandEvents: Flow<Unit> get() = performUpgradeAction

    private var startingCamera: Job? = null
    private var stoppingCamera: Job? = null
    /**
     * Multiplies the zoom that is reported: if setZoom yields 2.0 and softwareZoom is 1.5, zoom
     * emits 3.0.
     */
    private var softwareZoom = 1f

    val selectedFilter: PreviewFilter get() = cameraManager.currentFilter()

    val isCameraStarted: Boolean get() = cameraManager.isStarted()

    fun shouldShowExitInterstitial() =
        !isSessionInterstitialFree() && shouldShowAds.value

    init {
        // Emits the premium-label state at once, so the replay slot holds a value before the
        // screen collects.
        invalidateIsPremiumEnabled()
    }

    fun applyCameraFilter(previewFilter: PreviewFilter) {
        cameraManager.applyFilter(previewFilter)
        // Stores the enum ordinal, so reordering PreviewFilter changes which filter a saved value
        // restores.
        appConfig.settings.setInt("CAMERA_FILTER", previewFilter.ordinal)
    }

    fun enableFlash(enabled: Boolean, persist: Boolean = true) {
        // Does nothing without a flash or a started camera, leaving both the flow and the saved
        // setting as they were. With persist false, the torch changes without overwriting the
        // saved choice.
        if (cameraManager.hasFlash() && isCameraStarted) {
            cameraManager.setFlashEnabled(enabled)
            flashlightEnabledProp.value = enabled
            if (persist) {
                appConfig.settings.setBoolean("lightOn", enabled)
            }
        }
    }

    fun focusToPoint(x: Float, y: Float) {
        if (cameraManager.isFocusSupported()) {
            // Nothing is sent when focus is unsupported.
            focusActionProp.trySend(FocusRequest(x, y, cameraManager))
        }
    }

    fun onAbResultReady() {
        // invalidateIsPremiumEnabled queries AbTestConfig itself, so refreshing this flag does not
        // feed the label computation.
        isSubscriptionAvailableFromAbTestProp.value = AbTestConfig.isSubscriptionAvailable()
        invalidateIsPremiumEnabled()
    }

    fun onAskCameraPermissionClick() {
        askCameraPermissionActionProp.trySend(Unit)
    }

    fun onExposureChanged(progress: Int) {
        // On failure the previous exposure value stays.
        cameraManager.setExposure(progress)
            .onSuccess { exposureProp.value = it }
    }

    fun onFlashClick() {
        if (cameraManager.hasFlash()) {
            toggleFlash()
        }
    }

    fun onZoomChanged(progress: Int) {
        // The reported zoom uses whatever softwareZoom was last set through setSoftwareZoom.
        cameraManager.setZoom(progress)
            .onSuccess { zoomProp.value = it * softwareZoom }
    }

    fun performUpgrade() {
        performUpgradeActionProp.trySend(Unit)
    }

    fun setShouldShowAds(show: Boolean) {
        shouldShowAdsProp.value = show
    }

    fun setShouldShowPremiumLabels(show: Boolean) {
        shouldShowPremiumLabelsProp.tryEmit(show)
    }

    fun setSoftwareZoom(softwareZoom: Float) {
        this.softwareZoom = softwareZoom
        cameraManager.setSoftwareZoom(softwareZoom)
    }

    fun showFeedback() {
        showFeedbackActionProp.trySend(Unit)
    }

    fun showInterstitial(adPlacement: AdPlacement) {
        showInterstitialActionProp.trySend(adPlacement)
    }

    fun startPreview() {
        // Ignores repeated calls while a start is still running.
        if (startingCamera?.isActive == true) {
            return
        }

        startingCamera = viewModelScope.launch {
            // Waits for any pending stop, so the camera is not started while it is still stopping.
            stoppingCamera?.join()
            val isRunning = cameraManager.start()

            cameraInitializedActionProp.send(isRunning)

            // The rating dialog is requested only after a successful start.
            if (isRunning) {
                showRatingDialogActionProp.send(Unit)
            }

            sendCameraStartEvent(isRunning)
        }
    }

    fun stopPreview() {
        // Each call launches a new job and replaces the stored reference. Cancelling and joining
        // the start first makes stop run only after that start has ended.
        stoppingCamera = viewModelScope.launch {
            startingCamera?.cancelAndJoin()
            cameraManager.stop()
        }
    }

    suspend fun takePicture(): Result<Bitmap> = cameraManager.takePicture()

    fun toggleFlash() {
        // Flips the saved setting rather than flashlightEnabled: if "lightOn" is saved as true,
        // this calls enableFlash(false).
        enableFlash(!appConfig.isFlashEnabled())
    }

    fun turnOnFlashIfNeeded() {
        // Restores a saved "on" state, for example after a restart. enableFlash saves true again.
        if (appConfig.isFlashEnabled()) {
            enableFlash(true)
        }
    }

    private fun invalidateIsPremiumEnabled() {
        // Labels show only when none of the first three premium products is available and the A/B
        // config allows subscriptions.
        val isPremiumEnabled =
            !PurchaseManager.requireInstance().isProductAvailable(ProductCatalog.premiumProducts[0]) &&
                    !PurchaseManager.requireInstance().isProductAvailable(ProductCatalog.premiumProducts[1]) &&
                    !PurchaseManager.requireInstance().isProductAvailable(ProductCatalog.premiumProducts[2]) &&
                    AbTestConfig.isSubscriptionAvailable()
        shouldShowPremiumLabelsProp.tryEmit(isPremiumEnabled)
    }

    // No interstitials are shown during the first few sessions
    internal fun isSessionInterstitialFree(): Boolean {
        // With FREE_SESSIONS_COUNT 3, sessions 1 to 3 are free, and interstitials start from
        // session 4.
        return BaseApplication.getInstance().analyticsSession.number <= FREE_SESSIONS_COUNT
    }

    /**
     * Logs whether the camera started, as the string "true" or "false".
     */
    private fun sendCameraStartEvent(
        isRunning: Boolean,
    ) = AnalyticsHub.logEvent(
        AnalyticsEvent2("CameraStart", listOf(ResultEntry("isRunning", isRunning.toString())))
    )

    /**
     * Delegates Flow to the wrapped flow but overrides collect to wrap the downstream collector in
     * the filter below.
     */
    class FilteredInterstitialFlow(
        private val flow: Flow<AdPlacement>,
        private val viewModel: MainActivityViewModel,
    ) : Flow<AdPlacement> by flow {
        override suspend fun collect(collector: FlowCollector<AdPlacement>) {
            flow.collect(
                FilteredInterstitialCollector(
                    collector,
                    viewModel
                )
            )
        }

        class FilteredInterstitialCollector(
            private val collector: FlowCollector<AdPlacement>,
            private val viewModel: MainActivityViewModel,
        ) : FlowCollector<AdPlacement> {
            override suspend fun emit(value: AdPlacement) {
                // A dropped placement is already taken from the channel and is not delivered
                // later.
                if (!viewModel.isSessionInterstitialFree()) {
                    collector.emit(value)
                }
            }
        }
    }

    companion object {
        /**
         * Sessions numbered up to this value show no interstitials.
         */
        private const val FREE_SESSIONS_COUNT = 3
    }
}
