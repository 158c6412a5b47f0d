package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/** Back on a screen over the camera: index 2 leaves the about screen (FragmentAction 21). */
class FragmentCallback(private val fragment: Fragment, private val index: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (index == 2) FragmentAction(fragment, 21).invoke()
    }
}
