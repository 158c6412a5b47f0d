package debug

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import unnamed.DebugUtils

/**
 * The debug page that the drawer's debug item opens in the host's fragment_container: the entries
 * added to [DebugUtils], under their sections; a tap runs the entry's action.
 */
class DebugPageFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val context = preferenceManager.context
        val screen = preferenceManager.createPreferenceScreen(context)
        preferenceScreen = screen
        DebugUtils.items.groupBy { it.section }.forEach { (section, items) ->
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
}
