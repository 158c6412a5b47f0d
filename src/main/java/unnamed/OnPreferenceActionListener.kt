package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference

/**
 * What a debug menu entry does when its preference is clicked.
 */
fun interface OnPreferenceActionListener {
    fun onPreferenceClick(activity: FragmentActivity, preference: Preference)
}
