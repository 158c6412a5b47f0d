package zenvetec.mirror.view.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager

import base.BaseActivity

import com.zenrolio.zenvetec.feature.ads.nativead.NativeAdController

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import unnamed.AdPlacement

import utils.QuickLaunchNotification

import zenvetec.mirror.databinding.SettingsActivityBinding
import zenvetec.mirror.view.settings.SettingsConfig
import zenvetec.mirror.view.settings.SettingsFragment
import zenvetec.mobile.magnifier.R

/**
 * The settings screen (the drawer's settings item): settings_activity with SettingsFragment showing
 * the app's switches. The quick-launch switch shows or cancels the quick-launch notification.
 */
class SettingActivity : BaseActivity() {

    lateinit var binding: SettingsActivityBinding

    private val quickLaunchListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (key == QUICK_LAUNCH_KEY) {
            if (prefs.getBoolean(key, false)) QuickLaunchNotification.show() else QuickLaunchNotification.cancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        binding = SettingsActivityBinding.bind(ActivityCompat.requireViewById<ViewGroup>(this, android.R.id.content).getChildAt(0))
        ActivityCompat.requireViewById<View>(this, R.id.back_image_button).setOnClickListener { finish() }
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(quickLaunchListener)
        if (savedInstanceState == null) {
            val config = config()
            val fragment = SettingsFragment().apply { arguments = bundleOf(SettingsFragment.SETTINGS_CONFIG_KEY to config) }
            supportFragmentManager.beginTransaction().replace(R.id.settings, fragment).commit()
        }
        // The native ad slot: commands for SETTINGS (and NON_SPECIFIED) fill or clear it.
        val placements = listOf(AdPlacement.NON_SPECIFIED, AdPlacement.SETTINGS)
        NativeAdController.key.commands.filter { it.placement in placements }
            .onEach(::handleNativeAdCommand)
            .launchIn(lifecycleScope)
        NativeAdController.key.requestAd(AdPlacement.SETTINGS)
    }

    /** The switches this screen shows (SettingsFragment's argument). */
    fun config() = SettingsConfig(R.xml.settings_preferences, R.layout.preference_category_separator, R.layout.preference_item)

    /** Another version's names for this screen's views (InsetsLambda 3): the top bar, the settings list and the bottom ads frame. */
    val header: Lazy<View> = lazy { ActivityCompat.requireViewById<View>(this, R.id.action_bar_background) }
    val scrollView: Lazy<View> = lazy { ActivityCompat.requireViewById<View>(this, R.id.settings) }
    val bottomContainer: Lazy<View> = lazy { ActivityCompat.requireViewById<View>(this, R.id.adFrame) }

    val nativeAdContainer: FrameLayout
        get() = ActivityCompat.requireViewById(this, R.id.native_ad_container)

    fun setNativeAdVisible(visible: Boolean) {
        nativeAdContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The body of DispatchingFunction's case 6. */
    private fun handleNativeAdCommand(command: NativeAdController.Command) {
        nativeAdContainer.removeAllViews()
        // The ad area is hidden before the attempt, so it stays hidden when nothing is added.
        setNativeAdVisible(false)
        if (command is NativeAdController.Command.Loaded) {
            nativeAdContainer.addView(command.ad.createView(this))
            setNativeAdVisible(true)
        }
    }

    /** Another version's call (ActionCoroutine 2, with whether a product is on sale and the flow's flag): this screen has no subscription items. */
    fun updateSubscriptionItems(visible: Boolean, enabled: Boolean) = Unit

    override fun onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(quickLaunchListener)
        super.onDestroy()
    }

    companion object {
        private const val QUICK_LAUNCH_KEY = "FLASHLIGHT_NOTIFICATION_ENABLED"
        const val stability: Int = 0
    }
}
