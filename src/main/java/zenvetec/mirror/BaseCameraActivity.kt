/*
 * Runs a camera screen: a live preview, swipe gestures and seek bars for zoom and exposure,
 * freezing a frame, then saving, sharing or rotating it, plus a side drawer menu and ads shown on
 * exit and on unfreeze. onCreate sets up the window and the swipe listener, and onContentChanged
 * binds the views, seek bars, drawer and listeners. onStart and onResume get camera permission,
 * then hand camera settings to Preview. Preview reports back through the PreviewListener
 * callbacks, and onCameraInitialized attaches the gestures. The freeze flags, the saved-to-gallery
 * flag and the rotation angle are shared by freeze, unFreeze, resumePreview, save, share and
 * rotate.
 */
package zenvetec.mirror

import ads.AdsManager
import ads.AdsPlacements
import advertising.InterstitialAdListener
import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.app.ActivityCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import rl.CameraSettings as FotoapparatConfigManager
import com.zenrolio.foundation.advertising.provider.content.AdInfo
import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromotionDrawerLayout
import com.zenrolio.foundation.android.userinteraction.drawer.DrawerSwitchItem
import com.zenrolio.foundation.android.userinteraction.drawer.DrawerTextItem
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig
import com.zenrolio.foundation.android.userinteraction.rating.RatingScreenNew
import com.zenrolio.foundation.android.userinteraction.feedback.Feedback
import com.zenrolio.marketing.service.NotificationPromotionService
import common.SwipeTouchListener
import dialogs.PermissionDialog
import extensions.setOnClickAction
import image.ImageRotator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import zenvetec.mirror.view.CameraTuningSeekBarView
import zenvetec.mirror.view.PreviewBorder
import zenvetec.mobile.magnifier.R
import permissions.PermissionHelper
import butterknife.ButterKnife
import imaging.ImageProcessor
import r4.CrashReporter
import unnamed.MediaStoreWriter
import unnamed.RatingController
import zenvetec.mirror.utils.viewstate.StateChanges
import zenvetec.mirror.view.options.PreviewOptions
import sharing.ImageSharer
import tracking.EventLogger
import utils.KeyPressExpirationHandler
import utils.LaunchEvents
import utils.Logger
import utils.OrientationHandler
import utils.QuickLaunchNotification

/**
 * Subclasses supply the drawer layout, the camera settings, the double-tap action and the seek bar
 * progress handlers. The PreviewListener callbacks tell this class when the camera is ready,
 * closed or failed.
 */
abstract class BaseCameraActivity : BaseAdsActivity(), Preview.PreviewListener {

    /**
     * Kept so that rotatePreview ignores clicks while an earlier rotation is still running.
     */
    private var rotationJob: Job? = null

    /**
     * Kept so that shareFrozenFrame ignores clicks while an earlier share is still running.
     */
    private var sharingJob: Job? = null

    /**
     * Launched from storagePermissionDialog. A grant saves the frozen frame; a denial does
     * nothing. Both launchers are registered as fields because registration has to happen before
     * the activity is started.
     */
    private val requestFrameStoragePermission: ActivityResultLauncher<String> =
        registerForActivityResult(RequestPermission()) { isGranted ->
            if (isGranted) {
                lifecycleScope.launch {
                    saveImageFromPreview()
                }
            }
        }

    // Asked for on start (askPermissionOnStart); the camera starts once the user grants it.
    private val requestCameraPermission: ActivityResultLauncher<String> =
        registerForActivityResult(RequestPermission()) { isGranted ->
            if (isGranted) {
                // The placeholder is hidden before the preview starts, so the two never show at
                // once.
                enablePlaceholder(false)
                startCameraPreview()
            }
        }

    /**
     * The dialog is built on first use only and then reused.
     */
    val storagePermissionDialog by lazy {
        createStoragePermissionDialog()
    }

    /**
     * Layout resource that inflateDrawer puts into the drawer's content container.
     */
    abstract val drawerContentRes: Int

    /**
     * Set only inside the takePicture callback in freeze and cleared in resumePreview. freeze and
     * unFreeze use it as their guard, while other code checks preview.isFrozen.
     */
    var isPreviewFrozen = false

    /**
     * Reset to false on every new freeze and set by onImageSavedToSd. While it is true,
     * saveFrozenFrame opens the gallery instead of saving the same frame again.
     */
    var isImageSavedToGallery = false

    /**
     * The default null is passed on to FeedbackActivity.start by onSendFeedbackItemClick.
     */
    open fun buildFeedback(isPaid: Boolean): FeedbackConfig? = null

    abstract fun createFotoapparatManager(): FotoapparatConfigManager

    /**
     * The getter keeps looking the view up by id until it finds it, then caches it. If the layout
     * has no such view, the value stays null and each read repeats the lookup. The other view
     * getters below work the same way.
     */
    var exposureSeekBar: CameraTuningSeekBarView? = null
        get() {
            if (field == null) {
                field = findViewById(R.id.exposure_bar)
            }
            return field
        }

    var zoomSeekBar: CameraTuningSeekBarView? = null
        get() {
            if (field == null) {
                field = findViewById(R.id.zoom_bar)
            }
            return field
        }

    var zoomView: View? = null

    var exposureView: View? = null

    var freezeImageButton: ImageView? = null
        get() {
            if (field == null) {
                field = findViewById(R.id.freeze_button)
            }
            return field
        }

    var upgradeMenuItem: DrawerTextItem? = null
        get() {
            if (field == null) {
                field = findViewById(R.id.upgrade_menu_item)
            }
            return field
        }

    var aboutMenuItem: DrawerTextItem? = null
        get() {
            if (field == null) {
                field = findViewById(R.id.about_menu_item)
            }
            return field
        }

    var galleryMenuItem: DrawerTextItem? = null
        get() {
            if (field == null) {
                field = findViewById(R.id.gallery_menu_item)
            }
            return field
        }

    /**
     * The lazy has no locking. Its first read must come after setContentView, or requireViewById
     * throws.
     */
    val drawerLayout: CrossPromotionDrawerLayout by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<CrossPromotionDrawerLayout>(this, R.id.drawer_layout)
    }

    val adFrame: FrameLayout by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<FrameLayout>(this, R.id.adFrame)
    }

    val preview: Preview by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<Preview>(this, R.id.preview)
    }

    val previewBorder: PreviewBorder by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<PreviewBorder>(this, R.id.preview_border)
    }

    /**
     * Nullable because the layout may not contain this switch. Unlike the getters above, lazy also
     * caches a null result, so reading it before the drawer content is inflated would keep it null
     * for good.
     */
    val quickLaunchToggle: DrawerSwitchItem? by lazy {
        findViewById<DrawerSwitchItem>(R.id.quick_launch_menu_item)
    }

    val feedbackMenuItem: DrawerTextItem by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<DrawerTextItem>(this, R.id.feedback_menu_item)
    }

    val hamburgerButton: View by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCompat.requireViewById<View>(this, R.id.hamburger_button)
    }

    /**
     * Lives in the companion object, so it lasts for the whole process and is shared by every
     * instance, including a recreated activity.
     */
    private companion object {
        private var hotStart = false
    }

    /**
     * Per instance, so the tap-to-focus toast shows at most once per activity instance.
     */
    private var focusToastShown = false

    open val isFrontCamera: Boolean
        get() = true

    open val emailParams: List<String> = emptyList()

    open val isPreviewEnabled: Boolean
        get() = true

    /**
     * Zoom and exposure values taken at swipe start. Every swipe move is applied as an offset from
     * these values, not added to the previous move.
     */
    private var exposureOnDown = 0

    private var zoomOnDown = 0

    /**
     * Handler() with no argument uses the looper of the creating thread. It is first created from
     * onKeyDown on the main thread.
     */
    private val keyPressExpirationHandler by lazy { KeyPressExpirationHandler(Handler()) }

    // Blocks preview swipes while a seek bar is being touched
    @SuppressLint("ClickableViewAccessibility")
    private val seekBarsTouchListener = View.OnTouchListener { view, event ->
        val typedView = view as CameraTuningSeekBarView
        // While the bar's interaction is disabled (during a preview swipe), touching it does not
        // block or unblock swipes.
        if (!typedView.isInteractionDisabled) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                swipeTouchListener?.isBlocked = true
            }

            if (event.action == MotionEvent.ACTION_UP) {
                swipeTouchListener?.isBlocked = false
            }
        }

        // Returning false lets the seek bar still receive and handle the touch itself.
        false
    }

    /**
     * Read by the horizontal-swipe handler; set through enableExposure.
     */
    private var exposureEnabled = true

    /**
     * Read by onLongPress and after a picture is taken in freeze; set through enableFreeze.
     */
    private var freezeEnabled = true

    private val orientationHandler by lazy { OrientationHandler(this) }

    private var swipeTouchListener: SwipeTouchListener? = null

    private val isScreenLocked: Boolean
        get() {
            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // From API 23 on, this also counts a locked or secured device. Below that, only the
            // keyguard's locked or secure state counts.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                keyguardManager.isKeyguardLocked ||
                        keyguardManager.isDeviceLocked ||
                        keyguardManager.isDeviceSecure ||
                        keyguardManager.isDeviceLocked
            } else {
                keyguardManager.isKeyguardLocked || keyguardManager.isKeyguardSecure
            }
        }

    /**
     * Built on the first camera error and reused by later calls to showErrorDialog.
     */
    private var errorDialog: AlertDialog? = null

    /**
     * Its angle is shared by rotatePreview, saveImageFromPreview and shareFrozenFrame.
     * resumePreview resets it to 0.
     */
    val imageRotator by lazy { ImageRotator() }

    var softwareZoom: Int = 0

    /**
     * Updated from the launching intent in onCreate and from each new intent in onNewIntent.
     */
    private var fromNotification = false

    /**
     * Saves the choice first, then shows or cancels the quick-launch notification to match it.
     */
    open fun onQuickLaunchSwitch(isChecked: Boolean) {
        MirrorApplication.getSettings().setQuickLaunchEnabled(isChecked)

        if (isChecked) {
            QuickLaunchNotification.show()
        } else {
            QuickLaunchNotification.cancel()
        }
    }

    /**
     * Runs only after the drawer content is inflated, since the switch lives there and its lazy
     * lookup would otherwise cache null.
     */
    private fun initNotificationFeature() {
        quickLaunchToggle?.setChecked(MirrorApplication.getSettings().isQuickLaunchEnabled())
        quickLaunchToggle?.setOnClickListener {
            onQuickLaunchSwitch(quickLaunchToggle!!.toggle.isChecked)
        }
    }

    /**
     * Besides the base handling, hides the ad frame and the upgrade entry once the user has
     * upgraded.
     */
    override fun hideFreeVersionContentOnUpgrade() {
        super.hideFreeVersionContentOnUpgrade()
        adFrame.visibility = View.GONE
        upgradeMenuItem?.visibility = View.GONE
    }

    /**
     * Runs from inflateDrawer after the drawer layout is inflated, because the menu items live
     * inside it. The upgrade entry shows only while ads are shown.
     */
    open fun initMenu() {
        upgradeMenuItem?.visibility = if (shouldShowAds()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        galleryMenuItem?.setOnClickAction {
            startGalleryActivity()
        }
        upgradeMenuItem?.setOnClickAction { onUpgradeMenuItemClick() }
        aboutMenuItem?.setOnClickAction { onAboutMenuItemClick() }
        feedbackMenuItem.setOnClickAction { onSendFeedbackItemClick() }

        updatePrivacyMenuVisibility()
    }

    open fun onUpgradeMenuItemClick() {
        performUpgrade()
    }

    open fun onAboutMenuItemClick() {
        startActivity(Intent(this, InfoActivity::class.java))
    }

    open fun onSendFeedbackItemClick() {
        FeedbackActivity.start(this, buildFeedback(false))
    }

    /**
     * Called after setContentView. The order matters: the subclass binds its views first, then the
     * seek bars, the drawer and the preview listeners are set up on those views.
     */
    override fun onContentChanged() {
        super.onContentChanged()

        onBind()

        initZoomSeekBar()
        initExposureSeekBar()
        inflateDrawer()
        initListeners()
    }

    open fun onBind() {
        // The subclass's views and clicks (its _ViewBinding).
        ButterKnife.bind(this)
    }

    // The members MainActivity overrides, which this base lacked: written from its overrides.
    /** The view changes made on entering each preview state (applied on freeze and resume). */
    @JvmField
    val stateChanges = StateChanges()

    protected open fun createFeedback(): Feedback? = null

    /** How the preview starts (its negative effect is applied when the camera is attached). */
    protected open fun createPreviewOptions() = PreviewOptions(false, false, false)

    /** Sets the screen's views up once the camera has started and can tell what it supports. */
    protected open fun initViews() {
    }

    /** Returns the preview to its unfrozen look, when it resumes. */
    protected open fun resetPreviewState() {
    }

    /** Runs once when the screen is first created. */
    protected open fun onStartup() {
    }

    protected open fun onHardwareFlashToggle() {
    }

    protected open fun onFlashToggleRequested(animate: Boolean) {
    }

    protected open fun onExposureSeekBarChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    protected open fun onZoomSeekBarChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    open fun onPreviewVisibilityChanged(visible: Boolean) {
    }

    /**
     * onStartup runs only on a fresh start, not when the activity is rebuilt from saved state.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (savedInstanceState == null) {
            onStartup()
        }
    }

    /**
     * Back is handled in this order: an open drawer is closed; a frozen preview is unfrozen;
     * otherwise the user leaves, through an exit ad or the exit screen if there is one. If the
     * camera is not ready or has failed, the activity simply finishes.
     */
    override fun onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            val drawerView = drawerLayout.findDrawerWithGravity(Gravity.START)
                ?: throw IllegalArgumentException(
                    "No drawer view found with gravity " + CrossPromotionDrawerLayout.gravityToString(Gravity.START)
                )
            drawerLayout.closeDrawer(drawerView, true)
            return
        }
        if (preview.isCameraReady && !preview.hasCameraError) {
            if (preview.isFrozen) {
                unFreeze()
            } else {
                if (shouldShowAds()) {
                    val placement = AdsPlacements.POSTSTITIAL
                    if (AdsManager.hasPlacement(placement)) {
                        // The activity is left once the ad is displayed, and the dismiss path also
                        // calls the default back handling. If the ad fails, the exit screen gets a
                        // chance first.
                        AdsManager.getInstance()
                            .showInterstitial(placement,
                                object : InterstitialAdListener("ExitApp", placement.isPoststitial) {
                                    override fun onDismiss(adInfo: AdInfo) {
                                        super.onDismiss(adInfo)

                                        super@BaseCameraActivity.onBackPressed()
                                    }

                                    override fun onDisplay(adInfo: AdInfo) {
                                        super.onDisplay(adInfo)

                                        super@BaseCameraActivity.onBackPressed()
                                    }

                                    override fun onError(
                                        error: String,
                                        adInfo: AdInfo,
                                    ) {
                                        super.onError(error, adInfo)

                                        if (!showExitScreen()) {
                                            super@BaseCameraActivity.onBackPressed()
                                        }
                                    }
                                })
                        // Back handling now continues from the ad callbacks, so the default
                        // handling must not run here.
                        return
                    }
                }
                // showExitScreen returns true when it took over the exit. The default false falls
                // through to the normal back behaviour.
                if (!showExitScreen()) {
                    super.onBackPressed()
                }
            }
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            // Only on a fresh creation, so rebuilding from saved state does not open the
            // notification link again.
            NotificationPromotionService.openNotificationLink(this, intent)
        }

        // Keeps the display on while this activity is in front.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        configureActivity()

        configureSwipeListener()

        updateFromNotificationFlag(intent)

        // isHotStart is called first and flips the shared flag on every create. For example, the
        // first create in a process logs "Cold", and a later create logs "Warm" unless the intent
        // came from the notification, which logs "Notification".
        if (isHotStart() && !fromNotification) {
            Logger.logEvent(LaunchEvents.launchEvent("Warm"))
        } else {
            Logger.logEvent(LaunchEvents.launchEvent(if (fromNotification) "Notification" else "Cold"))
        }
    }

    private fun configureSwipeListener() {
        // The listener is attached to the preview only in onCameraInitialized and removed in
        // onCameraClosed.
        swipeTouchListener = object : SwipeTouchListener(this) {
            // Each flag makes a swipe log its gesture once; onSwipeEnd clears both flags.
            private var sentEvent = false
            private var sentExposureEvent = false

            override fun onDoubleTap() {
                if (!preview.isFrozen
                    && preview.isCameraReady
                ) {
                    onPreviewDoubleTap()
                }
            }

            // Saves the starting values and locks both seek bars, so a swipe over a bar does not
            // also drag it.
            override fun onSwipeStart() {
                if (!preview.isFrozen
                    && preview.isCameraReady
                ) {
                    zoomOnDown = preview.zoom
                    exposureOnDown = preview.exposureProgress
                    zoomSeekBar?.setInteractionDisabled(true)
                    exposureSeekBar?.setInteractionDisabled(true)
                }
            }

            // A horizontal swipe changes exposure, but only if the camera reports a non-empty
            // exposure compensation range.
            override fun onHorizontalSwipe(xDifference: Float) {
                if (exposureSeekBar == null) {
                    return
                }
                if (!preview.isFrozen
                    && exposureEnabled
                ) {
                    val capabilities = preview.capabilities
                    val exposureCompensationRange = capabilities?.exposureCompensationRange
                    if (exposureCompensationRange != null && !exposureCompensationRange.isEmpty() && preview.isCameraReady) {
                        // Distance is converted to progress steps using the bar's scroll distance.
                        // For example, 150 px over a scroll distance of 300 gives round(150 * 100
                        // / 300) = 50 steps added to exposureOnDown.
                        val exposureChange = Math.round(xDifference * 100 / (exposureSeekBar?.scrollDistance ?: 100))
                        preview.updateExposure(exposureOnDown + exposureChange, true)
                        // The bar shows the progress read back from the preview, not the value
                        // that was requested.
                        exposureSeekBar?.progress = preview.exposureProgress

                        if (!sentExposureEvent) {
                            sentExposureEvent = true
                            logExposureGesture()
                        }
                    }
                }
            }

            override fun onVerticalSwipe(yDifference: Float) {
                if (zoomSeekBar == null) {
                    return
                }
                if (!preview.isFrozen
                    && (preview.isZoomSupported() || emulateHardwareZoom())
                    && preview.isCameraReady
                ) {
                    // For example, yDifference 60 over a scroll distance of 300 gives 20. With
                    // zoomOnDown at 90 the result is 110, which is clamped to 100.
                    val zoomChange = Math.round(yDifference * 100 / (zoomSeekBar?.scrollDistance ?: 100))

                    var result = zoomOnDown + zoomChange
                    if (result < 0) {
                        result = 0
                    } else if (result > 100) {
                        result = 100
                    }

                    preview.updateZoom(result, true)
                    val zoom = preview.zoom
                    // The bar reads back the preview's zoom, so it shows what the preview
                    // accepted.
                    zoomSeekBar?.progress = zoom

                    if (!sentEvent) {
                        sentEvent = true
                        logZoomGesture()
                    }
                }
            }

            // Sends the long press to the activity's onLongPress, which can freeze the preview.
            override fun onLongPress() {
                this@BaseCameraActivity.onLongPress()
            }

            override fun onSingleTapUp(x: Float, y: Float) {
                if (!preview.isFrozen
                    && preview.isCameraReady
                ) {
                    onPreviewSingleTap(x, y)
                }
            }

            // Runs at the end of every swipe, even one that changed nothing, so the bars are
            // always unlocked again.
            override fun onSwipeEnd() {
                zoomSeekBar?.setInteractionDisabled(false)
                exposureSeekBar?.setInteractionDisabled(false)
                sentEvent = false
                sentExposureEvent = false
            }
        }
    }

    /**
     * A single tap asks the preview to focus at the touched point.
     */
    open fun onPreviewSingleTap(x: Float, y: Float) {
        preview.focusAt(x, y)
    }

    abstract fun onPreviewDoubleTap()

    open fun onFreezeClick() {
        toggleFreeze()
    }

    /**
     * A long press only freezes and never unfreezes. It is ignored while freezing is disabled or
     * the camera is not ready.
     */
    open fun onLongPress() {
        if (!preview.isFrozen
            && preview.isCameraReady
            && freezeEnabled
        ) {
            freeze()
        }
    }

    open fun onPictureLongPress() {
    }

    open fun logZoomGesture() {
    }

    open fun logExposureGesture() {
    }

    /**
     * A long press on the frozen picture resumes the live preview before the subclass hook runs.
     */
    open fun initListeners() {
        preview.setPreviewListener(this)
        preview.setOnLongPressPicturePreview {
            resumePreview()
            onPictureLongPress()
        }
        freezeImageButton?.setOnClickListener { onFreezeClick() }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initZoomSeekBar() {
        zoomSeekBar?.let {
            it.setOnTouchListener(seekBarsTouchListener)
            // A tap that misses the thumb unblocks the preview swipes that the touch listener
            // blocked on ACTION_DOWN.
            it.setOnThumbMissClick { swipeTouchListener?.isBlocked = false }
            it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                private var seekTracking = false

                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    // The subclass's required handler runs before the optional hook. The log then
                    // fires on the first user change of each drag: seekTracking is cleared when a
                    // drag starts and set again when it stops.
                    onZoomBarProgressChanged(seekBar, progress, fromUser)
                    onZoomSeekBarChanged(seekBar, progress, fromUser)
                    if (!seekTracking && fromUser) {
                        logZoomSeekBar()
                        seekTracking = true
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    seekTracking = false
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    onZoomBarStopTrackingTouch(seekBar)
                    seekTracking = true
                }
            })
        }
    }

    abstract fun onZoomBarProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean)

    fun onZoomBarStopTrackingTouch(seekBar: SeekBar) {
    }

    open fun logZoomSeekBar() {
        Logger.logEvent(Logger.createUserEvent("Main", "HardwareZoomSeek"))
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initExposureSeekBar() {
        exposureSeekBar?.let {
            it.setOnTouchListener(seekBarsTouchListener)
            it.setOnThumbMissClick { swipeTouchListener!!.isBlocked = false }
            it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                private var seekTracking = false

                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    // Same order and once-per-drag logging as the zoom bar.
                    onExposureBarProgressChanged(seekBar, progress, fromUser)
                    onExposureSeekBarChanged(seekBar, progress, fromUser)
                    if (fromUser && !seekTracking) {
                        logExposureSeekBar()
                        seekTracking = true
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    seekTracking = false
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    onExposureBarStopTrackingTouch(seekBar)
                    seekTracking = true
                }
            })
        }
    }

    fun onExposureBarStopTrackingTouch(seekBar: SeekBar?) {
    }

    abstract fun onExposureBarProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean)

    open fun logExposureSeekBar() {
    }

    /**
     * prepareContent must run before the container, child index 1, is read. A second call fails
     * the check because the container already has content. If the layout has no lifecycle owner,
     * nothing is inflated and the menu is never set up.
     */
    private fun inflateDrawer() {
        hamburgerButton.setOnClickAction { onDrawerClick() }

        val contentRes = drawerContentRes
        drawerLayout.prepareContent()

        val container = drawerLayout.getChildAt(1) as ViewGroup
        check(container.childCount == 0) { "Drawer container already has content" }

        // The drawer content is inflated once the layout's lifecycle owner is started
        drawerLayout.findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenStarted {
            layoutInflater.inflate(contentRes, container, true)
            initMenu()
            initNotificationFeature()
        }
    }

    /**
     * Throws if the layout has no left drawer.
     */
    open fun onDrawerClick() {
        val drawerView = drawerLayout.findDrawerWithGravity(Gravity.LEFT)
            ?: throw IllegalArgumentException(
                "No drawer view found with gravity " + CrossPromotionDrawerLayout.gravityToString(Gravity.LEFT)
            )
        drawerLayout.openDrawer(drawerView, true)
    }

    /**
     * When true, onStart asks for camera permission if it is missing.
     */
    open fun askPermissionOnStart() = true

    /**
     * Marks the current frozen frame as saved, so the next save opens the gallery instead.
     */
    open fun onImageSavedToSd() {
        Logger.log("onImageSavedToSd")
        isImageSavedToGallery = true
    }

    open fun enableFreeze(enable: Boolean) {
        freezeEnabled = enable
    }

    open fun enableExposure(enable: Boolean) {
        exposureEnabled = enable
    }

    /**
     * Called with true when camera permission is missing and with false just before the preview
     * starts.
     */
    open fun enablePlaceholder(enable: Boolean) {
    }

    /**
     * When true, vertical swipes zoom even if the camera does not support zoom.
     */
    open fun emulateHardwareZoom() = false

    open fun playKeyFreezeSound() {
    }

    open fun playKeyUnfreezeSound() {
    }

    // Volume keys toggle the freeze; repeated presses while a long press is active are ignored
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Volume keys are always consumed here, so they never change the volume, even when the
        // camera is not ready and nothing happens.
        var handled = true
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            handled = super.onKeyDown(keyCode, event)
        } else if (preview.isCameraReady) {
            val keyPressHandler = keyPressExpirationHandler
            // A long press sets the flag. A short press restarts a 200 ms timer for resetRunnable,
            // so each new short press pushes the reset back.
            if (event.isLongPress) {
                keyPressHandler.isLongPressed = true
            } else {
                keyPressHandler.handler.removeCallbacks(keyPressHandler.resetRunnable)
                keyPressHandler.handler.postDelayed(keyPressHandler.resetRunnable, 200L)
            }
            if (!keyPressHandler.isLongPressed) {
                if (preview.isFrozen) {
                    playKeyUnfreezeSound()
                } else {
                    playKeyFreezeSound()
                }
                // The sound matches the state being entered: the unfreeze sound if the preview is
                // frozen now, otherwise the freeze sound.
                toggleFreezeFromKey(keyCode)
            }
        }
        return handled
    }

    override fun onNewIntent(intent: Intent) {
        // The notification flag is updated before the base class handles the intent.
        updateFromNotificationFlag(intent)
        super.onNewIntent(intent)
        NotificationPromotionService.openNotificationLink(this, intent)
    }

    override fun onStart() {
        super.onStart()
        // A grant is handled by requestCameraPermission, which starts the preview.
        if (askPermissionOnStart() && !PermissionHelper.hasCameraPermission()) {
            requestCameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * This runs on every resume. Ad visibility is refreshed, consent is requested, and the camera
     * starts (after a possible rating prompt) if permission is held; otherwise the placeholder
     * shows.
     */
    override fun onResume() {
        super.onResume()

        adFrame.visibility = if (shouldShowAds()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        requestConsent()

        if (PermissionHelper.hasCameraPermission()) {
            enablePlaceholder(false)
            showRatingScreen()
            startCameraPreview()
        } else {
            enablePlaceholder(true)
        }

        checkImageWasAlreadySaved()
    }

    override fun shouldShowSubscriptionBanner() = false

    override fun shouldDelayBeforeLoading() = false

    override fun onSubscriptionBannerClick() {
    }

    /**
     * Opens the gallery if this frame is already saved. Otherwise it saves now if storage
     * permission is held, or shows the permission dialog. The save is logged in both of those
     * cases but not when the gallery opens.
     */
    fun saveFrozenFrame() {
        if (isImageSavedToGallery) {
            startGalleryActivity()
            return
        }

        if (PermissionHelper.hasStoragePermission()) {
            lifecycleScope.launch {
                saveImageFromPreview()
            }
        } else {
            storagePermissionDialog.show()
        }

        logSave()
    }

    open fun shareFrozenFrame() {
        // A share that is still running makes later taps do nothing until it finishes.
        val jobAlive = sharingJob?.isActive ?: false
        if (jobAlive) {
            return
        }

        sharingJob = lifecycleScope.launch {
            val bitmapPreview = preview.getBitmapPreview()

            if (bitmapPreview != null) {
                val angle = imageRotator.angle
                // The current rotation angle is passed along so the shared image matches what is
                // on screen.
                ImageSharer.share(this@BaseCameraActivity, bitmapPreview, angle)
                logShare()
            } else {
                Logger.logError("Exists", "On share")
            }
        }
    }

    open fun logSave() {
        Logger.logEvent(Logger.createEvent("Main", "SaveImage"))
    }

    open fun logShare() {
        Logger.logEvent(Logger.createEvent("Main", "ShareImage"))
    }

    /**
     * Calls the hook on every resume while the current frame has not been saved.
     */
    private fun checkImageWasAlreadySaved() {
        if (!isImageSavedToGallery) {
            isImageSavedToGallery = false
            onImageMissingOnStartup()
        }
    }

    open fun onImageMissingOnStartup() {
    }

    private fun createStoragePermissionDialog(): PermissionDialog {
        val permission = PermissionHelper.storagePermission()
        val dialog = PermissionDialog(
            this,
            permission,
            getString(R.string.storage_permission_dialog_text),
            false
        )
        // Tapping the dialog's request action launches the system permission request. A grant then
        // saves the frame through requestFrameStoragePermission.
        dialog.onRequestPermission = {
            requestFrameStoragePermission.launch(permission)
        }
        return dialog
    }

    open fun useCustomPermission() = true

    open fun toggleFreezeFromKey(keyCode: Int) {
        toggleFreeze()
    }

    open fun logFreeze() {
        Logger.logEvent(Logger.createEvent("Main", "Freeze"))
    }

    open fun logUnfreeze() {
        Logger.logEvent(Logger.createEvent("Main", "Unfreeze"))
    }

    /**
     * Which way it goes depends on preview.isFrozen, while freeze and unFreeze guard on
     * isPreviewFrozen.
     */
    open fun toggleFreeze() {
        if (!preview.isFrozen) {
            freeze()
            logFreeze()
        } else {
            unFreeze()
            logUnfreeze()
        }
    }

    open fun freeze() {
        if (isPreviewFrozen) {
            return
        }

        // The picture arrives asynchronously, so the frozen state, the border and the flag change
        // only inside this callback.
        preview.takePicture { bitmap ->
            isImageSavedToGallery = false

            onPictureTaken()

            previewBorder.setState(previewBorder.frozenState)
            stateChanges.apply(PreviewState.FROZEN)
            isPreviewFrozen = true

            showPreviewBitmap(bitmap)

            // This must run after isPreviewFrozen is set, or unFreeze would return at its guard.
            // showPreviewBitmap runs before it, so the resumed preview replaces the still bitmap.
            if (!freezeEnabled) {
                unFreeze()
            }
        }
    }

    open fun onPictureTaken() {
    }

    open fun showPreviewBitmap(bitmap: Bitmap) {
        preview.showBitmap(bitmap, false)
    }

    /**
     * With ads on, the preview resumes only after the interstitial is dismissed or fails to show.
     * If the camera is not ready at that point, nothing resumes and isPreviewFrozen stays true.
     */
    open fun unFreeze() {
        if (!isPreviewFrozen) {
            return
        }

        if (!shouldShowAds()) {
            if (preview.isCameraReady) {
                resumePreview()
            }
        } else {
            val placement = AdsPlacements.INTERSTITIAL
            AdsManager.getInstance()
                .showInterstitial(placement,
                    object : InterstitialAdListener("Main", placement.isPoststitial) {
                        override fun onDismiss(adInfo: AdInfo) {
                            super.onDismiss(adInfo)
                            if (preview.isCameraReady) {
                                resumePreview()
                            }
                        }

                        override fun onError(error: String, adInfo: AdInfo) {
                            super.onError(error, adInfo)

                            if (preview.isCameraReady) {
                                resumePreview()
                            }
                        }
                    })
        }
    }

    /**
     * Resets the rotation angle, so the next frozen frame starts unrotated and save and share use
     * angle 0.
     */
    open fun resumePreview() {
        preview.resume()
        isPreviewFrozen = false
        previewBorder.setState(PreviewBorder.defaultState)
        stateChanges.apply(PreviewState.NORMAL)
        resetPreviewState()
        imageRotator.angle = 0f
    }

    /**
     * Fades both bars together from start to end over 300 ms after a 500 ms delay. Nothing happens
     * if there is no zoom bar, even when an exposure bar exists.
     */
    fun fadeInViews(start: Float, end: Float) {
        zoomSeekBar?.let {
            ValueAnimator.ofFloat(start, end).apply {
                duration = 300L
                startDelay = 500L
                addUpdateListener { updatedAnimation ->
                    val animatedValue = updatedAnimation.animatedValue as Float
                    it.alpha = animatedValue
                    exposureSeekBar?.alpha = animatedValue
                }
            }.start()
        }
    }

    override fun onPreviewResumed() {
        Logger.log("onPreviewResumed")
    }

    /**
     * Removes the swipe listener so gestures no longer reach a closed camera.
     */
    override fun onCameraClosed() {
        Logger.log("Attach onCameraClosed")
        orientationHandler.disable()
        preview.setOnTouchListener(null)
    }

    override fun onCameraError() {
        Logger.log("onCameraError")
    }

    /**
     * When the flag is true, the gesture listener is attached and the views are set up. When it is
     * false, the camera error dialog is shown instead.
     */
    override fun onCameraInitialized(diffOrientation: Boolean) {
        Logger.log("onCameraInitialized:${if (diffOrientation) 1 else 0}")
        orientationHandler.enable()

        if (diffOrientation) {
            errorDialog?.let {
                try {
                    it.dismiss()
                } catch (t: Throwable) {
                    CrashReporter.report("MR-944", t)
                }
            }
            preview.setOnTouchListener(swipeTouchListener)

            // A frozen preview keeps its frozen look; the live layout is set up only when not
            // frozen.
            if (!preview.isFrozen) {
                initViews()
                stateChanges.apply(PreviewState.NORMAL)
                restoreLayoutState()
                setPreviewEnabled()
            }
        } else {
            showErrorDialog()
        }
    }

    override fun onExposureChanged(value: Float) {
    }

    override fun onZoomChanged(value: Float) {
    }

    open fun restoreLayoutState() {
    }

    /**
     * Reuses the dialog once it is built. It cannot be cancelled, so the user must choose exit
     * (finish) or restart (recreate).
     */
    fun showErrorDialog() {
        errorDialog?.let {
            it.show()
            return
        }

        errorDialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(R.string.camera_error_dialog_title)
            .setMessage(R.string.camera_error_message)
            .setNegativeButton(R.string.camera_error_dialog_exit) { _, _ -> finish() }
            .setPositiveButton(R.string.camera_error_dialog_restart) { _, _ -> recreate() }
            .show()
    }

    open fun showExitScreen() = false

    open fun getRatingThreshold(): Int {
        return 5
    }

    open fun showRatingScreen() {
        // The rating prompt (the lost RatingScreen is RatingScreenNew) opens when the app's rating
        // config makes it due.
        val arguments = (application as MagnifierApplication).createRatingConfig()
        if (RatingController(arguments).evaluate().shouldShow) {
            RatingScreenNew.start(this, arguments)
        }
    }

    fun showTapToFocusToast(gravity: Int) {
        if (focusToastShown) {
            return
        }
        focusToastShown = true

        // The toast shows at most once per activity instance. When it exposes its view, the
        // message text is centred.
        val toast = Toast.makeText(this, R.string.tap_to_focus_toast, Toast.LENGTH_SHORT)
        val toastView = toast.view
        if (toastView != null) {
            val messageView = toastView.findViewById<View>(android.R.id.message)
            if (messageView != null) {
                (messageView as TextView).gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        toast.setGravity(gravity, 0, 0)
        toast.show()
    }

    open fun startCameraPreview() {
        // The negative mode is set before the camera settings are handed to the preview. This runs
        // on each resume and after camera permission is granted.
        if (isPreviewEnabled) {
            val fotoapparatConfigManager = createFotoapparatManager()
            Logger.log("Attach preview")
            preview.setNegativeMode(createPreviewOptions().isNegativeOn)
            preview.fotoapparatConfigManager = fotoapparatConfigManager
        }
    }

    open fun setPreviewEnabled() {
        preview.visibility = View.VISIBLE
        onPreviewVisibilityChanged(true)
    }

    /**
     * Returns false without saving if there is no bitmap or it has been recycled. The rotation
     * uses the current angle and runs on the caller's thread; only the write runs on the IO
     * dispatcher. Success marks the frame as saved.
     */
    suspend fun saveImageFromPreview(): Boolean {
        val bitmapPreview = preview.getBitmapPreview() ?: return false
        if (bitmapPreview.isRecycled) {
            return false
        }

        val imageAngle = imageRotator.angle
        val bitmap = ImageProcessor.rotate(imageAngle, bitmapPreview)
        val imageStorage = MediaStoreWriter(contentResolver)
        val saved = withContext(Dispatchers.IO) {
            imageStorage.saveBitmap(bitmap)
        }
        if (saved) {
            onImageSavedToSd()
        }

        return saved
    }

    open fun startGalleryActivity() {
    }

    fun rotatePreview() {
        val jobAlive = rotationJob?.isActive ?: false
        if (jobAlive) {
            return
        }

        rotationJob = lifecycleScope.launch {
            EventLogger.logEvent("FrozenImageRotateClick")
            // If there is no frame, nothing rotates, but the click has already been logged.
            val previewFrame = preview.previewFrame ?: return@launch
            val imageRotatorComponent = imageRotator
            imageRotatorComponent.angle += imageRotatorComponent.step
            // The original frame is rotated by the running total, never the already-rotated
            // bitmap, so each step starts from the same source image.
            val bitmap = ImageProcessor.rotate(imageRotatorComponent.angle, previewFrame)
            // Width and height swap at odd quarter turns. For example, with a step of 90: 90
            // swaps, 180 does not, 270 swaps, and 360 gives 0, which does not.
            val swap = imageRotator.angle.toInt() % 180 == 90
            preview.showBitmap(bitmap, swap)
        }
    }

    private fun updateFromNotificationFlag(intent: Intent) {
        // The extra defaults to false when it is missing.
        fromNotification = intent.getBooleanExtra("from_notification", false)
    }

    private fun isHotStart(): Boolean {
        // Returns false on the first call in this process and true on every later call.
        val isHotStart = hotStart
        hotStart = true
        return isHotStart
    }
}
