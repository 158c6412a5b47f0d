/*
 * Builds a settings screen from a SettingsConfig passed in the fragment arguments. It loads the
 * config's preference XML, then sets layouts on the top-level groups and their switches, using the
 * config's layouts where given and defaults otherwise. initData has to run first because both
 * later steps read settingsConfig.
 */
package zenvetec.mirror.view.settings

import android.os.Bundle
import android.view.View
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.SwitchPreferenceCompat
import androidx.preference.children
import androidx.preference.get
import zenvetec.mobile.magnifier.R

class SettingsFragment : PreferenceFragmentCompat() {

    private lateinit var settingsConfig: SettingsConfig

    /**
     * The group at index 0 gets an empty layout, which hides its header.
     */
    private fun adjustPrefGroup(i: Int, group: PreferenceGroup) {
        if (i == 0) // first category
            group.layoutResource = R.layout.empty_view
        else
            group.layoutResource =
                settingsConfig.categoryLayout ?: androidx.preference.R.layout.preference_category
        // Only the group's direct children are looked at, so switches inside nested groups keep
        // their layouts.
        group.children.forEach {
            if (it is SwitchPreferenceCompat)
                adjustPrefSwitchItem(it)
        }
    }

    private fun adjustPrefSwitchItem(item: SwitchPreferenceCompat) {
        item.layoutResource = settingsConfig.switchLayout ?: R.layout.preference
    }

    private fun initData() {
        // requireArguments throws if the fragment has no arguments, and the cast throws if the
        // value is missing or has another type.
        settingsConfig = requireArguments().get(SETTINGS_CONFIG_KEY) as SettingsConfig
    }

    private fun initViews() {
        val screen = preferenceScreen
        // i counts all top-level preferences, so the group at index 0 is treated as first only if
        // it sits at position 0 overall.
        for (i in 0 until screen.preferenceCount) {
            val pref = screen[i]
            if (pref is PreferenceGroup) adjustPrefGroup(i, pref)
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        initData()
        setPreferencesFromResource(settingsConfig.preferencesXml, rootKey)
        initViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing null removes the dividers drawn between items.
        setDivider(null)
    }

    companion object{
      const val SETTINGS_CONFIG_KEY = "SETTINGS_CONFIG_KEY"
    }
}
