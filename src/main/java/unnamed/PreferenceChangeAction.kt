package unnamed

import androidx.fragment.app.FragmentActivity

/** A debug menu setting's action when its preference takes a new value. */
fun interface PreferenceChangeAction {
    fun onChanged(activity: FragmentActivity, value: Any)
}
