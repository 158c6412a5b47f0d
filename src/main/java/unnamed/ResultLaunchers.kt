package unnamed

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * Result launchers of a fragment; each must be registered before the fragment is created.
 */
object ResultLaunchers {
    /** Starts an activity for its result; [callback] gets the ActivityResult. */
    @JvmStatic
    fun registerLauncher(fragment: Fragment, callback: (Any?) -> Unit): ActivityResultLauncher<android.content.Intent> =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { callback(it) }

    /** Asks for one runtime permission; [callback] gets true when it is granted. */
    @JvmStatic
    fun registerContractLauncher(fragment: Fragment, callback: (Any?) -> Unit): ActivityResultLauncher<String> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { callback(it) }
}
