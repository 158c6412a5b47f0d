package debug

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import unnamed.AppDialogHandler
import unnamed.DebugMenuHandler
import unnamed.DebugUtils
import unnamed.OnPreferenceActionListener

/**
 * The debug page that the drawer's debug item opens in the host's fragment_container: the entries
 * added to [DebugUtils], under their sections; a tap runs the entry's action.
 */
class DebugPageFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val context = preferenceManager.context
        val screen = preferenceManager.createPreferenceScreen(context)
        preferenceScreen = screen
        // The redist entries (DebugMenuHandler's and AppDialogHandler's kinds; their titles are lost), then the app's.
        val redist = listOf(
            DebugUtils.DebugItem(REDIST, "Override locale", null, OnPreferenceActionListener(DebugMenuHandler(this, 10)::onClick)),
            DebugUtils.DebugItem(REDIST, "Increase session count", null, OnPreferenceActionListener(DebugMenuHandler(this, 11)::onClick)),
            DebugUtils.DebugItem(REDIST, "Events log", null, OnPreferenceActionListener(DebugMenuHandler(this, 13)::onClick)),
            DebugUtils.DebugItem(REDIST, "Show Try max zoom sheet", null, OnPreferenceActionListener(DebugMenuHandler(this, 0)::onClick)),
            DebugUtils.DebugItem(REDIST, "AdMob: open ad inspector", null, AppDialogHandler(3)),
            DebugUtils.DebugItem(REDIST, "Show usage survey", null, AppDialogHandler(18)),
            DebugUtils.DebugItem(REDIST, "Show ad unit ids", null, AppDialogHandler(19)),
            DebugUtils.DebugItem(REDIST, "Show camera error dialog", null, AppDialogHandler(20)),
            DebugUtils.DebugItem(REDIST, "Show debug paywall", null, AppDialogHandler(21)),
            DebugUtils.DebugItem(REDIST, "Show interaction dialog", null, AppDialogHandler(22)),
        )
        (redist + DebugUtils.items).groupBy { it.section }.forEach { (section, items) ->
            val category = PreferenceCategory(context).apply {
                title = section.title
                isIconSpaceReserved = false
            }
            screen.addPreference(category)
            items.forEach { item ->
                category.addPreference(Preference(context).apply {
                    title = item.title
                    summary = item.subtitle
                    isIconSpaceReserved = false
                    setOnPreferenceClickListener { preference ->
                        item.action.onPreferenceClick(requireActivity(), preference)
                        true
                    }
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page stands over the camera screen: it takes the theme's background, so its text reads.
        val background = TypedValue().also { view.context.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }
        view.setBackgroundColor(background.data)
    }

    companion object {
        private val REDIST = unnamed.DebugCategory("Redist")

        /** The locales the locale override offers: those the system knows. */
        @JvmField
        val supportedLocales: List<String> =
            java.util.Locale.getAvailableLocales().map { it.toLanguageTag() }.filter { it.isNotEmpty() }.distinct().sorted()
    }
}
