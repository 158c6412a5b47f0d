package zenvetec.mirror.view.activity

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.callbacks.DispatchRunnable
import camera.ControlCameraManager
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import ads.AdsManager
import com.zenrolio.foundation.advertising.provider.LoggingInterstitialAdShowListener
import config.AppSettings
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import unnamed.AdPlacement
import unnamed.MainActivityAction
import unnamed.MainActivityHandler
import unnamed.MainScreenController
import unnamed.MainScreenEvent
import unnamed.PermissionUtils
import unnamed.SessionViewModel
import unnamed.CameraControllersFragment
import unnamed.AdsContainerActivity
import unnamed.BannerAdSpec
import unnamed.BannerAdsActivity
import unnamed.BannerLoadListener
import ui.AppOpenHost
import zenvetec.mirror.databinding.HostActivityBinding
import zenvetec.mobile.magnifier.R

/**
 * The main host screen: ads container, camera view and the navigation host that shows the camera
 * controls. Its setup is the last branch of [DispatchRunnable].
 */
class MainActivity : AppCompatActivity(), AppOpenHost {

    val viewModel: MainActivityViewModel by viewModels {
        viewModelFactory {
            initializer {
                // One camera: the camera session's, which the camera controls start on their preview.
                MainActivityViewModel(ControlCameraManager(ViewModelProvider(this@MainActivity)[SessionViewModel::class.java]))
            }
        }
    }

    /** The ads container; found once the layout is set. */
    val lazyContainer = lazy { ActivityCompat.requireViewById<View>(this, R.id.ads_container) }

    /** The banner in the ads container, while the user sees ads; once consent resolves, attribution starts. */
    val bannerAds: BannerAdsActivity = object : AdsContainerActivity(this@MainActivity) {
        override fun createAdSize() = BannerAdSpec("main", BANNER_AD_UNIT_ID)

        override fun shouldShowBanner() = viewModel.shouldShowAds.value
    }

    /** The container starts hidden when no ads are to be shown. */
    val hideContainerOnStart: Boolean get() = !viewModel.shouldShowAds.value

    /** The feature flag is cleared until the setup has worked it out. */
    val resetFeatureOnStart = true

    var isSetUp = false

    /** Another version's start-up screen controller, prepared before the start-up dialog (CoroutineTask2). */
    val controller = MainScreenController()

    /** The start-up interaction dialog shows at most once per activity (CoroutineTask2). */
    var interactionDialogShown = false

    /** The notification permission request; its answer goes to MainActivityAction (0 granted, 1 denied). */
    val launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        MainActivityAction(this, if (granted) 0 else 1).invoke()
    }

    lateinit var binding: HostActivityBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every opcode outside 0 to 20 runs the main screen setup.
        DispatchRunnable(SETUP, this, savedInstanceState).run()
        // The banner part rebuilds the ads container once the content view is set; it loads when
        // the consent round ends.
        bannerAds.setContentView(R.layout.host_activity)
        // With no banner to show, the container goes.
        bannerAds.setLoadListener(object : BannerLoadListener {
            override fun onBannerLoaded() = Unit

            override fun onBannerFailed(error: String) = bannerAds.hideBanner()
        })
        // The camera session's prompts (rating, what's new, ...) are shown by this screen.
        @Suppress("UNCHECKED_CAST")
        val showEvent = MainActivityHandler(
            2, this, MainActivity::class.java, "handleScreenEvent", "handleScreenEvent(Lunnamed/MainScreenEvent;)V", 4, 1
        ) as suspend (MainScreenEvent) -> Unit
        ViewModelProvider(this)[SessionViewModel::class.java].events.receiveAsFlow()
            .onEach(showEvent).launchIn(lifecycleScope)
        // The interstitial requests (unfreeze, exit) that pass the free sessions show the interstitial.
        viewModel.showInterstitialAction.onEach { placement ->
            val contextName = if (placement == AdPlacement.INTERSTITIAL) "Main" else "ExitApp"
            AdsManager.getInstance().showInterstitial(this, placement, LoggingInterstitialAdShowListener(contextName))
        }.launchIn(lifecycleScope)
        // From Android 13 on, the quick-launch notification needs the notification permission.
        if (Build.VERSION.SDK_INT >= 33 && AppSettings.instance.isQuickLaunchOn() &&
            !PermissionUtils.isGranted(Manifest.permission.POST_NOTIFICATIONS)
        ) {
            PermissionUtils.markRequested(this, Manifest.permission.POST_NOTIFICATIONS)
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun onDestroy() {
        bannerAds.destroyBanner()
        super.onDestroy()
    }

    /** The volume keys freeze and unfreeze the camera controls' preview; a held key toggles once. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) return super.onKeyDown(keyCode, event)
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        val controls = host?.childFragmentManager?.primaryNavigationFragment as? CameraControllersFragment
        if (event.repeatCount == 0 && controls != null && controls.getSessionViewModel().getCamera().isRunning()) controls.toggleFreeze()
        return true
    }

    fun initViews() {
        binding = HostActivityBinding.bind(ActivityCompat.requireViewById<ViewGroup>(this, android.R.id.content).getChildAt(0))
    }

    /** The drawer's privacy item shows only when the consent SDK says privacy options are required. */
    fun shouldShowPrivacySettings(): Boolean =
        UserMessagingPlatform.getConsentInformation(this).privacyOptionsRequirementStatus ==
            ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /** The app-open ad may show over the main screen while it shows ads. */
    override fun shouldShowAppOpen(): Boolean = viewModel.shouldShowAds.value

    companion object {
        private const val SETUP = 21

        /** AdMob's test banner unit (the first commit names none). */
        const val BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111"

        /** How the screen was launched, for the start report: 1, 2 or 3 (from a notification). */
        var launchSource = 1
    }
}
