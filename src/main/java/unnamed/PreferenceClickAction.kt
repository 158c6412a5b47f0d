package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference

/** A debug menu entry's action on a click of its preference. */
fun interface PreferenceClickAction {
    fun onClick(activity: FragmentActivity, preference: Preference)
}
