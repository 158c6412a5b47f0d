/*
 * A callable function reference whose invoke picks one of several actions by index and casts the
 * receiver to the type that action needs, so a receiver of the wrong type for its index throws
 * ClassCastException.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

class CommandAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val index: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {

    override fun invoke(): Any? {
        when (index) {
            0 -> {
                val fragment = receiver as CameraControllersFragment
                // Launching in the fragment's lifecycleScope cancels the work once the fragment is
                // destroyed.
                fragment.lifecycleScope.launch(block = SharePreviewLambda(fragment, 1))
            }
            1 -> {
                val fragment = receiver as CameraControllersFragment
                val grantedAction = MainScreenActions(fragment, 2)
                val deniedAction = MainScreenActions(fragment, 3)
                // Below Android 10 saving to the gallery needs the storage permission.
                if (android.os.Build.VERSION.SDK_INT >= 29 || PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    grantedAction.invoke()
                } else {
                    deniedAction.invoke()
                }
                // The event is logged whichever branch ran.
                Analytics.logEvent("FrozenSaveClick")
            }
            // Indices 2 and 3 behave the same.
            2 -> (receiver as ActionTarget).perform()
            3 -> (receiver as ActionTarget).perform()
            else -> {
                // Any other index tears the session down in order: its coroutines are cancelled,
                // then the listener is released if present, then the connection is closed.
                val session = receiver as SdkSession
                Coroutines.cancel(session.coroutineScope, null)
                session.components().listener?.release()
                session.connectionManager.connection.close()
            }
        }
        return Unit
    }
}
