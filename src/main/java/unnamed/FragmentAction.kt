package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.NavHostFragment

/**
 * Actions of the screens shown over the camera: index 21 leaves the about screen; the camera
 * controls hear "KEY_REQUEST_INFO_SCREEN" and go back to drawer mode.
 */
class FragmentAction(private val fragment: Fragment, private val index: Int) : () -> Unit {
    override fun invoke() {
        if (index == 21) {
            fragment.setFragmentResult("KEY_REQUEST_INFO_SCREEN", Bundle())
            NavHostFragment.findNavController(fragment).popBackStack()
        }
    }
}
