package androidx.fragment.app

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import zenvetec.mobile.magnifier.R

/** Navigation actions from the main graph's start destination (a plain Fragment), as safe-args makes them. */
class FragmentDirections private constructor() {
    companion object {
        fun goToCameraControllers(): NavDirections = ActionOnlyNavDirections(R.id.go_to_camera_controllers)
    }
}
