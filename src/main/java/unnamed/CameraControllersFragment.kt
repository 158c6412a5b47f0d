/*
 * Runs the camera screen. It wires the live preview, zoom and brightness seek bars, freeze and
 * resume, save, share and capture buttons, the filter selector, the camera-permission panel, the
 * discount banner and the navigation drawer to a fragment-scoped CameraViewModel and an
 * activity-scoped SessionViewModel. Each flow is collected in the view's lifecycleScope except
 * navigation events, which use the fragment's own scope and are launched once. The session view
 * model's startJob, stopJob and the camera view model's saveJob are checked or set here, so
 * repeated lifecycle calls do not launch the same task twice. onStart starts the camera when
 * permission is granted, onPause stops the active camera, and onStop hands shutdown to a
 * session-scoped task.
 */
package unnamed

import android.animation.LayoutTransition
import android.app.AlertDialog
import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.zenrolio.foundation.android.components.RedistButton
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import zenvetec.mirror.databinding.FragmentCameraControllersBinding
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mobile.magnifier.R

/**
 * The layout id goes to BaseBindingFragment. The same layout is bound through viewBinding, which
 * provideBinding also returns.
 */
class CameraControllersFragment : BaseBindingFragment(R.layout.fragment_camera_controllers) {

    /**
     * Set by toggleFreeze only when the freeze does not take effect at once. resumePreview cancels
     * it so that a pending wait cannot finish after the preview has resumed.
     */
    var previewJob: Job? = null

    /**
     * Lives in the fragment's lifecycleScope, not the view's. observeViewModels checks it so that
     * a new view does not start a second collector.
     */
    private var navigationJob: Job? = null
    /**
     * Holds the exact listener instance that onAttach adds to the activity's FragmentManager, so
     * that onDetach can remove that same instance.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    var isPermissionChecked = false
    var permissionDialog: AlertDialog? = null
    /** Kept so that a later successful camera start can dismiss it. */
    var cameraProblemDialog: android.app.Dialog? = null
    var focusToastShown = false

    /**
     * Activity-scoped, so this MainViewModel is the same instance the host activity and its other
     * fragments get.
     */
    val mainViewModelDelegate = activityViewModels<MainViewModel>()

    val viewBinding: FragmentCameraControllersBinding by ViewBindingDelegate(this, FragmentCameraControllersBinding::bind)

    /**
     * The lazy properties create their value on the first .value read. Those using the default
     * mode are synchronized. The two created with LazyThreadSafetyMode.NONE do no locking, so they
     * must only be read from one thread, here the main thread.
     */
    val analyticsLazy = lazy(ControllerActions(this, 9))
    var cameraState = CameraState.DEFAULT

    /**
     * All four launchers are registered while the fragment is constructed, as field initializers,
     * before any lifecycle callback runs. settingsPermissionLauncher is launched by
     * askSavePermission with WRITE_STORAGE.
     */
    val screenResultLauncher = ResultLaunchers.registerLauncher(this, ControllerCallbacks(this, 4))
    val dialogResultLauncher = ResultLaunchers.registerLauncher(this, ControllerCallbacks(this, 5))
    val permissionLauncher = ResultLaunchers.registerContractLauncher(this, ControllerCallbacks(this, 6))
    val settingsPermissionLauncher = ResultLaunchers.registerContractLauncher(this, ControllerCallbacks(this, 7))

    val controllerTimerLazy = lazy(ControllerActions(this, 16))
    val zoomLazy = lazy(ControllerActions(this, 17))
    val featureAccessLazy = lazy(ControllerFactories(2))

    /**
     * CameraViewModel lives and dies with this fragment. SessionViewModel is activity-scoped, so
     * jobs launched in its viewModelScope (startJob, stopJob) outlive this fragment and its views.
     */
    val cameraViewModelDelegate = viewModels<CameraViewModel>()
    val sessionViewModelDelegate = activityViewModels<SessionViewModel>()

    val overlayLazy = lazy(ControllerFactories(3))
    val billingManagerLazy = lazy(ControllerActions(this, 18))
    val permissionViewLazy = lazy(ControllerActions(this, 10))
    val permissionButtonLazy = lazy(LazyThreadSafetyMode.NONE, ControllerActions(this, 11))
    val billingProvider = lazy(ControllerActions(this, 13))
    val shutterLazy = lazy(ControllerActions(this, 14))

    /**
     * This one instance is installed on both the zoom and the brightness seek bars.
     */
    val touchListener = TouchListener(this, 0)
    /**
     * Registered with the activity's back dispatcher in onAttach. Its enabled flag is then driven
     * by the activity's back stack count.
     */
    val backPressCallback = BackPressedHandler(this)

    var pendingText: String = ""

    val discountLazy = lazy(LazyThreadSafetyMode.NONE, ControllerActions(this, 15))

    /**
     * Runs its body only while the drawer has at most two children, so a later call after content
     * was added does nothing. Inside, check() throws IllegalStateException if the second child
     * already holds views.
     */
    override fun setupDrawer() {
        // The drawer content is added only once
        if (viewBinding.drawerLayout.childCount <= 2) {
            val menuButton = viewBinding.content.menuButton
            ViewClicks.setOnClick(ControllerActions(this, 19), menuButton)
            val drawer = viewBinding.drawerLayout
            val itemClickHandler = DrawerItemClickHandler(this, 2)
            // Called before child 1 is read and cast to ViewGroup. A ClassCastException follows if
            // that child is not a ViewGroup.
            drawer.prepareContent()
            val container = drawer.getChildAt(1) as ViewGroup
            check(container.childCount == 0) { "Drawer container already has content" }
            val owner = drawer.findViewTreeLifecycleOwner()
            // With no lifecycle owner on the drawer's view tree, the drawer content is never
            // loaded. Later lookups such as pro_drawer_item and privacy_menu_item then find
            // nothing. The content (drawer_content_mg) comes in once the drawer is first opened.
            if (owner != null) {
                val scope = owner.lifecycleScope
                // The promo list is the in-house list (the first commit's AppConfig.drawerItems is lost).
                val drawerItems = defaults.DrawerDefaults.items
                val contentLoader = CrossPromoDrawerSetup(drawer, drawerItems, container, itemClickHandler)
                // The loader runs in the drawer owner's lifecycleScope, so it is cancelled when
                // that owner is destroyed.
                scope.launch(block = LifecycleLaunchBlock(scope, contentLoader, null, 4))
            }
        }
    }

    override fun provideBinding(): FragmentCameraControllersBinding = viewBinding

    /**
     * Every collector here except navigation events is launched in
     * viewLifecycleOwner.lifecycleScope and is cancelled when the view is destroyed, so each new
     * view collects afresh. Chains with flowWithLifecycle collect their upstream only while the
     * view is at least STARTED. Because onEach sits upstream of it, those handlers also pause in
     * the background. Chains without flowWithLifecycle keep handling values while stopped.
     */
    override fun observeViewModels() {
        getCameraViewModel().previewState
            .onEach(PreviewStateCollector(this, null, 2))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        getCameraViewModel().previewEvents
            .onEach(ControlsStateCollector(this, null, 2))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        getSessionViewModel().cameraState
            .onEach(PreviewStateCollector(this, null, 3))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // cameraEvents is collected twice: here only while STARTED, and again further down by
        // FlashButtonCollector with no lifecycle gate. Each collection is a separate subscription.
        getSessionViewModel().cameraEvents
            .onEach(PreviewStateCollector(this, null, 4))
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // This is collected in the view's lifecycleScope, so it stops when the view is destroyed.
        getCameraViewModel().frozenState
            .onEach(ControlsStateCollector(this, null, 3))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        getSessionViewModel().zoomState
            .onEach(SessionStateCollector(this, null, 1))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Zoom turned off (back) puts the zoom bar and the camera back to 1x.
        getCameraViewModel().zoomEventsFlow
            .onEach { if (!getCameraViewModel().cameraZoom.isEnabled()) getSessionViewModel().zoomState.value = 0 }
            .onEach { getSessionViewModel().updatePreview(true, false) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        getSessionViewModel().zoomRange
            .onEach(ControlsStateCollector(this, null, 4))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The label shows the values the user sets; the camera's start values are left out.
        getSessionViewModel().zoomRatio.filterNotNull().drop(1)
            .onEach(ValueLabelCollector(this, null, 0))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Same rule as the zoom label. The first non-null exposure value is skipped and later ones
        // are shown.
        getSessionViewModel().exposureValue.filterNotNull().drop(1)
            .onEach(ValueLabelCollector(this, null, 1))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        getSessionViewModel().cameraEvents
            .onEach(FlashButtonCollector(this, null))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        FlowTransform(getSessionViewModel().exposureRange, 1)
            .onEach(ControlsStateCollector(this, null, 5))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        FragmentFlow(getSessionViewModel().exposureState, this)
            .onEach(SessionStateCollector(this, null, 0))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        getSessionViewModel().torchState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        getSessionViewModel().focusState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The collector runs for each flash state, but only while the view is STARTED, since it
        // sits upstream of flowWithLifecycle.
        getSessionViewModel().flashState
            .onEach(SessionSettingsCollector(this, null, 0))
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Two handlers run in sequence for each preview size: the settings collector first, then
        // the event collector.
        getSessionViewModel().previewSize
            .onEach(SessionSettingsCollector(this, null, 1))
            .onEach(SessionEventCollector(this, null, 0))
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        getSessionViewModel().permissionState
            .onEach(PreviewStateCollector(this, null, 0))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        getSessionViewModel().settingsState
            .onEach(PreviewStateCollector(this, null, 1))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // This is tied to the fragment lifecycle, so navigation events are still handled when no
        // view exists. It is launched once, not again with each new view.
        if (navigationJob?.isActive != true) {
            navigationJob = getSessionViewModel().navigationEvents
                .onEach(SessionEventCollector(this, null, 1))
                .launchIn(lifecycleScope)
        }

        // Dialog events are only handled while STARTED, so none are shown on a stopped screen.
        getSessionViewModel().dialogEvents
            .onEach(SessionEventCollector(this, null, 2))
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each emitted Boolean is passed to the handler, which is given
        // updateTutorialDrawerItemVisibility by name. It only runs while the view is STARTED.
        getSessionViewModel().tutorialItemVisible
            .onEach(
                @Suppress("UNCHECKED_CAST")
                MainActivityHandler(
                    2, this, CameraControllersFragment::class.java, "updateTutorialDrawerItemVisibility",
                    "updateTutorialDrawerItemVisibility(Z)V", 4, 0
                ) as suspend (Boolean) -> Unit
            )
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        getCameraViewModel().filterState
            .onEach(ControlsStateCollector(this, null, 0))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        getCameraViewModel().rotationState
            .onEach(ControlsStateCollector(this, null, 1))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        getCameraViewModel().messageEvents
            .onEach(ControlsEventCollector(this, null, 0))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        getCameraViewModel().commandEvents
            .onEach(ControlsResultCollector(this, null, 0))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        getCameraViewModel().saveEvents
            .onEach(SaveResultCollector(this, null))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        getCameraViewModel().shareEvents
            .onEach(ControlsResultCollector(this, null, 1))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        getCameraViewModel().toastEvents
            .onEach(EventLogCollector(0))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        getCameraViewModel().logEvents
            .onEach(EventLogCollector(1))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        observeTextDetection()

        val purchaseManager = PurchaseManager.requireInstance()
        // The subscription is bound to the view's lifecycle owner, not the fragment's.
        purchaseManager.subscribeListener(viewLifecycleOwner, PurchaseCallback(this, 1))
    }

    /**
     * Runs against the current view binding. The lambdas and listeners it installs capture this
     * fragment.
     */
    override fun setupViews() {
        val content = viewBinding.content
        ViewUtils.applyInsets(content.controlsLayout, InsetsHandler(content, 1))

        val controlsRoot = viewBinding.content.controlsRoot
        // LayoutTransition has CHANGING off and APPEARING/DISAPPEARING on by default. This flips
        // both, so the controls row animates bound changes while shown or hidden children switch
        // instantly.
        val transition = LayoutTransition()
        transition.enableTransitionType(LayoutTransition.CHANGING)
        transition.disableTransitionType(LayoutTransition.APPEARING)
        transition.disableTransitionType(LayoutTransition.DISAPPEARING)
        controlsRoot.layoutTransition = transition

        val rotateButton = viewBinding.content.rotateButton
        val iconOnly = IconTextMode.ICON_ONLY
        rotateButton.setMode(iconOnly)
        viewBinding.content.rotateButton.setup(-1513240, R.drawable.ic_rotate_mg, null)

        // Text shows next to the filters icon only while a frame is frozen; resumePreview sets it
        // back to ICON_ONLY. The button's own transition keeps the default APPEARING/DISAPPEARING
        // and adds CHANGING, so the label's appearance and the size change both animate.
        val filtersMode = if (getCameraViewModel().isFrozen()) IconTextMode.ICON_AND_TEXT else iconOnly
        val filtersButton = viewBinding.content.filtersButton
        val filtersTransition = LayoutTransition()
        filtersTransition.enableTransitionType(LayoutTransition.CHANGING)
        filtersButton.layoutTransition = filtersTransition
        viewBinding.content.filtersButton.setMode(filtersMode)
        viewBinding.content.filtersButton.setup(-5510401, R.drawable.ic_filters, R.string.filters)

        viewBinding.content.readTextButton.setMode(IconTextMode.ICON_AND_TEXT)
        viewBinding.content.readTextButton.setup(-5510401, R.drawable.ic_text_mode, R.string.read_text)

        viewBinding.content.flashButton.setMode(iconOnly)
        viewBinding.content.flashButton.setup(-335544730, R.drawable.ic_flash_on_new, null)

        val zoomSeekBar = viewBinding.content.zoomSeekBar
        zoomSeekBar.max = 10000
        val context = zoomSeekBar.context
        // checkNotNull throws IllegalStateException if the thumb drawable cannot be loaded.
        val drawable = checkNotNull(ContextCompat.getDrawable(context, R.drawable.simplified_zoom_thumb))
        zoomSeekBar.thumb = drawable
        zoomSeekBar.thumbOffset = zoomSeekBar.thumb.bounds.height()
        val touchListener = this.touchListener
        zoomSeekBar.setOnTouchListener(touchListener)
        zoomSeekBar.setOnThumbMissClick(ThumbMissClickHandler(this, 1))
        zoomSeekBar.setOnSeekBarChangeListener(ZoomSeekBarListener(this, zoomSeekBar))

        val brightnessSeekBar = viewBinding.content.brightnessSeekBar
        // The brightness bar shares the zoom bar's touch listener but has its own miss-click and
        // change handlers.
        brightnessSeekBar.setOnTouchListener(touchListener)
        brightnessSeekBar.setOnThumbMissClick(ThumbMissClickHandler(this, 0))
        brightnessSeekBar.setOnSeekBarChangeListener(BrightnessSeekBarListener(this))

        val buttons = viewBinding.content
        ViewClicks.setOnClick(ControllerActions(this, 0), buttons.filtersButton)
        ViewClicks.setOnClick(ButtonClickHandler(0, buttons, this), buttons.rotateButton)
        ViewClicks.setOnClick(ButtonClickHandler(this, buttons), buttons.readTextButton)
        ViewClicks.setOnClick(ControllerActions(this, 4), buttons.zoomButton)
        ViewClicks.setOnClick(TorchToggle(this, 0), buttons.flashButton)
        buttons.cameraPreview.setOnTouchListener(ControlsGestureController(this, buttons.cameraPreview))
        // The throttled clicks run in the fragment's lifecycleScope. Share passes 2000 while save
        // and capture pass 600. Share and save call shareImageSnapshot and saveFrozenFrame by
        // name.
        ViewClicks.setOnThrottledClick(
            buttons.shareButton, lifecycleScope, 2000L,
            CommandAction(
                0, this, CameraControllersFragment::class.java, "shareImageSnapshot", "shareImageSnapshot()V", 0, 0
            )
        )
        ViewClicks.setOnThrottledClick(
            buttons.saveButton, lifecycleScope, 600L,
            CommandAction(
                0, this, CameraControllersFragment::class.java, "saveFrozenFrame", "saveFrozenFrame()V", 0, 1
            )
        )
        ViewClicks.setOnThrottledClick(buttons.captureButton, lifecycleScope, 600L, ControllerActions(this, 5))
        ViewClicks.setOnClick(ControllerActions(this, 7), buttons.backButton)
        ViewClicks.setOnClick(ControllerActions(this, 8), buttons.galleryButton)

        val photoPreview = buttons.photoPreview
        photoPreview.setTransformationListener(ControllerCallbacks(this, 1))
        photoPreview.setOnDetectedAreaClick(ControllerCallbacks(this, 2))
        photoPreview.setOnLongPressListener(ControllerCallbacks(this, 3))
        // A new ControllerActions is built and invoked on each click. The same pattern is used for
        // the filter selector's done and premium callbacks.
        photoPreview.setOnClickListener { ControllerActions(this, 1)() }

        val filterSelector = buttons.filterSelector
        filterSelector.onDoneClickListener = { ControllerActions(this, 2)() }
        filterSelector.onFilterSelectedListener = ControllerCallbacks(this, 0)
        filterSelector.onPremiumClickListener = { ControllerActions(this, 3)() }

        // The filters button receives the inverse of the premium status, and the selector receives
        // the status itself.
        val isPremiumActive = getFeatureAccess().getPremiumStatus().isActive()
        viewBinding.content.filtersButton.setActive(!isPremiumActive)
        // A paid user's filters carry no premium lock (as the waiting CameraSuspendLambda sets it).
        filterSelector.setIsSubscriptionEnabled(isPremiumActive)

        // Runs only without the camera permission. It shows the permission panel, logs its
        // display, fills in the description and labels the button. startPreview later hides the
        // panel once permission exists.
        if (!PermissionUtils.isGranted("android.permission.CAMERA")) {
            val permissionView = permissionViewLazy.value as View
            permissionView.visibility = View.VISIBLE
            AnalyticsEvents.logEvent("PermissionCameraDescriptionShow", PermissionEventParams(this))
            ((permissionViewLazy.value as View).findViewById<View>(R.id.permission_description_text_view) as TextView)
                .text = Html.fromHtml(resources.getString(R.string.camera_permission_dialog_text_magnifier))

            val permissionButton = permissionButtonLazy.value as RedistButton
            ViewClicks.setOnClick(ControllerActions(this, 6), permissionButton)

            val activity = requireActivity()
            // A permanently denied permission can only be granted from system settings, so the
            // button shows the settings label. Otherwise it shows the grant label.
            val textId = if (PermissionUtils.isPermanentlyDenied(activity, "android.permission.CAMERA")) {
                R.string.localization_settings
            } else {
                R.string.grant_permission_title
            }
            val grantButton = permissionButtonLazy.value as RedistButton
            val text = getString(textId)
            grantButton.setText(text)
        }

        val discountContent = viewBinding.content
        // The banner text takes DiscountConfig.discountPercent. Its visibility is set separately
        // by updateDiscountBanner.
        discountContent.discountBanner.text =
            getString(R.string.subscription_discount_banner_pro_title, DiscountConfig.discountPercent)
        ViewClicks.setOnClick(ControllerActions(this, 12), discountContent.discountBanner)

        // The first main screen after the onboarding shows the tutorial's pages once.
        val storage = config.AppSettings.instance.storage
        // Example: onboarding shown and tutorial not shown, so the flag is written first and then
        // the tutorial runs. Any later call finds the flag true and skips it. Because the flag is
        // saved before the action runs, a failure inside the action still counts as shown.
        if (storage.getBoolean("ONBOARDING_SHOWN_KEY", false) && !storage.getBoolean(TUTORIAL_SHOWN, false)) {
            storage.setBoolean(TUTORIAL_SHOWN, true)
            MainScreenActions(this, 6).invoke()
        }
    }

    /**
     * The app-wide events gate with flowWithLifecycle before onEach, so they are handled only
     * while the view is STARTED.
     */
    override fun setupResultListeners() {
        AppEvents.events()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(ControlsEventCollector(this, null, 1))
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // The gallery stands over the host's fragment container, so its results come through the activity's fragments.
        val galleryResults = requireActivity().supportFragmentManager
        // Two keys listen on the activity's FragmentManager, where the gallery posts. The
        // info-screen key uses the fragment extension, which listens on parentFragmentManager.
        // Each listener is tied to this fragment's lifecycle, delivers only while STARTED, and
        // replaces any earlier listener for the same key in that manager.
        galleryResults.setFragmentResultListener("FROZEN_IMAGE_DELETED_KEY", this, FragmentResultHandler(this, 0))
        setFragmentResultListener("KEY_REQUEST_INFO_SCREEN", FragmentResultHandler(this, 1))
        galleryResults.setFragmentResultListener("KEY_REQUEST_GALLERY_SCREEN", this, FragmentResultHandler(this, 2))
    }

    /**
     * Toggles isEnabled on exactly these five controls. Capture, save, share, filters, rotate and
     * read-text are left as they are.
     */
    fun setControlsEnabled(enabled: Boolean) {
        viewBinding.content.apply {
            listOf<View>(
                zoomSeekBar,
                brightnessSeekBar,
                flashButton,
                galleryButton,
                zoomButton
            ).forEach { it.isEnabled = enabled }
        }
    }

    /**
     * Menu and back buttons swap visibility. The banner is recomputed with enabled as its preview
     * flag, so it is always GONE when the drawer is off. A disabled drawer is locked closed, so it
     * cannot be swiped open.
     */
    fun setDrawerMode(enabled: Boolean) {
        viewBinding.apply {
            content.menuButton.visibility = if (enabled) View.VISIBLE else View.GONE
            content.backButton.visibility = if (enabled) View.GONE else View.VISIBLE
            updateDiscountBanner(enabled)
            drawerLayout.setDrawerLockMode(
                if (enabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            )
        }
    }

    /**
     * Each getter casts its lazy value. A value of any other type throws ClassCastException on
     * first use.
     */
    fun getFeatureAccess() = featureAccessLazy.value as FeatureAccess

    fun getBillingManager() = billingProvider.value as BillingManager

    fun getSessionViewModel() = sessionViewModelDelegate.value

    /**
     * Registering with this fragment as owner makes the callback active only while the fragment is
     * STARTED and drops it when the fragment is destroyed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
        // A screen over the camera (the host's back stack: gallery, debug page) is left by back:
        // the camera's callback steps aside while one is shown, so the host's fragments pop it.
        val screens = requireActivity().supportFragmentManager
        // Example: opening the gallery raises the count to 1 and disables the callback, so back
        // reaches the FragmentManager, which pops it. At 0 the callback takes back again. The
        // listener fires only on changes, so the callback keeps its prior state until the first
        // change.
        val listener = FragmentManager.OnBackStackChangedListener {
            backPressCallback.isEnabled = screens.backStackEntryCount == 0
        }
        backStackListener = listener
        screens.addOnBackStackChangedListener(listener)
    }

    override fun onDetach() {
        // If the activity is already gone, nothing is removed. The reference is still cleared.
        backStackListener?.let { activity?.supportFragmentManager?.removeOnBackStackChangedListener(it) }
        backStackListener = null
        super.onDetach()
    }

    /**
     * Stops the current camera and resets it to NoCamera, so a second pause finds nothing to stop.
     * setActive(false) runs whether or not a camera was running.
     */
    override fun onPause() {
        super.onPause()
        if (ActiveCamera.current !is NoCamera) {
            if (ActiveCamera.current != NoCamera) {
                ActiveCamera.current.stop()
                ActiveCamera.current = NoCamera
            }
        }
        ActiveCamera.setActive(false)
    }

    override fun onResume() {
        super.onResume()
        val action = ControllerFactories(1)
        // Launched in the fragment's lifecycleScope on each resume.
        lifecycleScope.launch(block = LifecycleLaunchBlock(this, action, null, 0))
    }

    /**
     * Without the permission nothing starts, and the panel set up in setupViews stays visible.
     */
    override fun onStart() {
        super.onStart()
        if (PermissionUtils.isGranted("android.permission.CAMERA")) {
            startPreview()
        }
    }

    /**
     * The billing connection is closed on each stop. The session's stop task runs in the
     * activity-scoped viewModelScope, so it keeps running after this fragment stops. The view
     * still exists here, since onStop comes before onDestroyView, so resetting the seek bar thumbs
     * through viewBinding is valid.
     */
    override fun onStop() {
        super.onStop()
        getBillingManager().disconnect()
        val sessionViewModel = getSessionViewModel()
        sessionViewModel.stopJob =
            sessionViewModel.viewModelScope.launch(block = ViewModelTask(sessionViewModel, null, 4))
        (controllerTimerLazy.value as ControllerTimer).cancel()
        val content = viewBinding.content
        SeekBarUtils.resetThumbs(content.zoomSeekBar, content.brightnessSeekBar)
    }

    fun getCameraViewModel() = cameraViewModelDelegate.value

    /**
     * The preview view is attached on every call, even when a start is already running, so a newly
     * created view is the one the session uses. Only the camera start is guarded. For example, if
     * onStart runs twice quickly, the second call reattaches the view and then returns because
     * startJob is still active.
     */
    fun startPreview() {
        val permissionView = permissionViewLazy.value as View
        permissionView.visibility = View.GONE
        val sessionViewModel = getSessionViewModel()
        sessionViewModel.attachPreview(viewBinding.content.cameraPreview)
        val startJob = sessionViewModel.startJob
        if (startJob != null && startJob.isActive) {
            return
        }
        sessionViewModel.startJob =
            sessionViewModel.viewModelScope.launch(block = StartCameraTask(sessionViewModel, null))
    }

    /** Below Android 10 the gallery needs the storage permission: the dialog asks for it, and a grant saves the frame (ControllerCallbacks 7). */
    fun askSavePermission() {
        // Cancel has no listener and only dismisses the dialog. Grant launches the settings
        // permission launcher with WRITE_STORAGE.
        AlertDialog.Builder(requireContext()).setMessage(R.string.storage_permission_dialog_text)
            .setPositiveButton(R.string.grant_permission_title) { _, _ -> settingsPermissionLauncher.launch(WRITE_STORAGE) }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    /**
     * A tap while a save is running is dropped, not queued. Without a frozen bitmap nothing
     * happens. The filtered bitmap wins when present, so a frozen frame with a filter applied
     * saves the filtered copy, and otherwise the original is saved. The manual rotation is read
     * from the photo preview before the save task is launched.
     */
    fun saveFrozenFrame() {
        val manualRotation = viewBinding.content.photoPreview.getManualRotation()
        val cameraViewModel = getCameraViewModel()
        val saveJob = cameraViewModel.saveJob
        if (saveJob == null || !saveJob.isActive) {
            val bitmap = cameraViewModel.frozenBitmap
            if (bitmap != null) {
                val bitmapToSave = cameraViewModel.filteredBitmap ?: bitmap
                cameraViewModel.saveJob = cameraViewModel.viewModelScope.launch(
                    block = SaveBitmapTask(cameraViewModel, bitmapToSave, manualRotation, null)
                )
            }
        }
    }

    /**
     * The flash button's visibility changes only on devices with a flash. On others it stays as it
     * is, while the seek bars still follow visible.
     */
    fun setTuningControlsVisible(visible: Boolean) {
        setTuningSeekBarsVisible(visible)
        if (FlashUtils.hasFlash(requireContext())) {
            ViewVisibility.setVisible(arrayOf<View>(viewBinding.content.flashButton), visible, 4)
        }
    }

    /** Before the drawer's items are bound: the Pro item asks for the subscription screen. */
    fun prepareMenu() {
        // Returns quietly when the drawer content has not been loaded yet. Otherwise each click
        // builds a new DrawerItemClickHandler, the same kind setupDrawer passes to the content
        // loader.
        val proItem = viewBinding.drawerLayout.findViewById<View>(R.id.pro_drawer_item) ?: return
        proItem.setOnClickListener { DrawerItemClickHandler(this, 2).invoke(it) }
    }

    /** After the drawer's items are bound: the Pro item's text and the privacy item's visibility. */
    fun refreshMenu() {
        updateProDrawerItem()
        updatePrivacyMenuItem()
    }

    /**
     * The discount wording is used while DiscountOffer is available and the plain Pro text
     * otherwise. If the drawer item does not exist yet, the text is computed but not applied.
     */
    fun updateProDrawerItem() {
        val text = if (DiscountOffer.isAvailable()) {
            getString(R.string.subscription_discount_banner_pro_title, 30)
        } else {
            getString(R.string.drawer_get_pro_features)
        }
        val item: TextView? = viewBinding.drawerLayout.findViewById<TextView>(R.id.pro_drawer_item)
        if (item != null) {
            item.text = text
        }
    }

    fun setTuningSeekBarsVisible(visible: Boolean) {
        val content = viewBinding.content
        // Both seek bars are switched together, with 0.6f passed as the alpha.
        ViewVisibility.setEnabledWithAlpha(arrayOf<View>(content.zoomSeekBar, content.brightnessSeekBar), visible, 0.6f)
    }

    /**
     * When the preview is live, a FreezeAction is sent. If that already reports frozen, nothing
     * more is needed. Otherwise FreezeWaitTask is launched in the fragment's scope and kept in
     * previewJob. When the preview is already frozen, the interstitial is requested only if the
     * host is a MainActivity, and the preview is then resumed.
     */
    fun toggleFreeze() {
        if (!getCameraViewModel().isFrozen()) {
            getCameraViewModel().onAction(FreezeAction)
            if (getCameraViewModel().isFrozen()) {
                return
            }
            previewJob = lifecycleScope.launch(block = FreezeWaitTask(this, null, 0))
            return
        }
        // The ads controller gets the unfreeze interstitial; MainActivityViewModel drops it in the free sessions.
        (activity as? MainActivity)?.viewModel?.showInterstitial(AdPlacement.INTERSTITIAL)
        resumePreview()
    }

    /**
     * The order is: UI reset, camera view model task, ResumeAction, cancel any pending freeze
     * wait, hide the still image, resume the camera, refresh settings, signal UNFREEZE.
     * getCamera() is cast to CameraController and throws if it is another type. trySend does not
     * suspend. If the channel is full or closed, UNFREEZE is dropped without an exception.
     */
    fun resumePreview() {
        viewBinding.content.filtersButton.setMode(IconTextMode.ICON_ONLY)
        (overlayLazy.value as PreviewOverlay).hide()
        val cameraViewModel = getCameraViewModel()
        cameraViewModel.viewModelScope.launch(block = ViewModelTask(cameraViewModel, null, 1))
        getCameraViewModel().onAction(ResumeAction)
        val job = previewJob
        if (job != null) {
            job.cancel(null)
        }
        viewBinding.content.photoPreview.visibility = View.GONE
        AppLog.logDebug("onPreviewResumed")
        (getSessionViewModel().getCamera() as CameraController).resumePreview()
        val sessionViewModel = getSessionViewModel()
        if (sessionViewModel.previewSettings.isEnabled()) {
            sessionViewModel.updatePreview(true, true)
        }
        getSessionViewModel().freezeCommands.trySend(FreezeCommand.UNFREEZE)
    }

    /**
     * Private constants shared by askSavePermission and the tutorial check in setupViews.
     */
    private companion object {
        const val WRITE_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE"
        /** Set once the tutorial has been shown after the onboarding. */
        const val TUTORIAL_SHOWN = "TUTORIAL_SHOWN"
    }

    /**
     * Does nothing until the drawer content holds the item. When it does, requireActivity is cast
     * to MainActivity, so any other host throws ClassCastException.
     */
    fun updatePrivacyMenuItem() {
        val view = viewBinding.drawerLayout.findViewById<View>(R.id.privacy_menu_item)
        if (view != null) {
            val activity = requireActivity()
            view.visibility = if ((activity as MainActivity).shouldShowPrivacySettings()) View.VISIBLE else View.GONE
        }
    }

    /**
     * Example: with the preview flag false, the banner is GONE. With it true and products a and b,
     * where b is available, the banner is GONE whatever the offer. With neither available, the
     * banner is VISIBLE only while DiscountOffer is available. An empty products list skips
     * straight to the offer check.
     */
    fun updateDiscountBanner(isPreviewing: Boolean) {
        val banner: View = viewBinding.content.discountBanner
        banner.visibility = if (isPreviewing) {
            val products = AppConfig.promotion.products
            val purchaseManager = PurchaseManager.requireInstance()
            // Hidden once any of the promoted products is purchased
            if (products.any { purchaseManager.isProductAvailable(it) }) {
                View.GONE
            } else if (DiscountOffer.isAvailable()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }
    }
}
