/*
 * Builds the about screen: it sets the title, hides the menu button, shows the app version and
 * routes back navigation through an analytics event. Ad setup watches the shared section flow,
 * shows the native ad container when the unspecified or about section comes through, and then
 * selects the about section.
 */
package zenvetec.mirror

import unnamed.PackageInfoProvider
import analytics.Analytics
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import zenvetec.mobile.magnifier.R
import services.AppSection
import services.AppServices
import views.ViewUtils

class InfoActivity : BaseActivity() {

    private val appVersionView by lazy { requireViewById<TextView>(R.id.app_version) }
    private val titleView by lazy { requireViewById<TextView>(R.id.title) }
    private val backButton by lazy { requireViewById<View>(R.id.back_button) }
    private val nativeAdContainer by lazy { requireViewById<View>(R.id.native_ad_container) }

    override fun setupAds() {
        super.setupAds()
        val appSection = AppSection.ABOUT
        val sections = listOf(AppSection.NON_SPECIFIED, appSection)
        // React only to the sections that belong to this screen
        AppServices.instance.sectionFlow
            .filter { it in sections }
            .onEach { nativeAdContainer.visibility = View.VISIBLE }
            .launchIn(lifecycleScope)
        AppServices.instance.selectSection(appSection)
    }

    override fun onBackPressed() {
        Analytics.logEvent("Info")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info)
        ViewUtils.setupWindow(this)
        titleView.setText(R.string.localization_about)
        requireViewById<View>(R.id.menu_button).visibility = View.GONE
        // Puts the installed package's version name into the localized version template.
        val version = String.format(getString(R.string.localization_version), PackageInfoProvider.get(this).versionName)
        appVersionView.text = version
        // Goes through onBackPressed, so the analytics event is logged for both this button and
        // system back.
        ViewUtils.setOnClick(backButton) { onBackPressed() }
        onViewsReady()
    }
}
