package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference whose action is picked by index; receiver must be the type that branch casts
 * to, or invoke throws ClassCastException.
 */
class CommandAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val index: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                val fragment = receiver as FrozenImageFragment
                Coroutines.launch(Extensions.lifecycleScope(fragment), null, FrozenImageTask(fragment, null, 1), 3)
            }
            1 -> {
                val fragment = receiver as FrozenImageFragment
                val grantedAction = FrozenImageAction(fragment, 2)
                val deniedAction = FrozenImageAction(fragment, 3)
                if (SavePermission.isGranted(SavePermission.permissions)) {
                    grantedAction.invoke()
                } else {
                    deniedAction.invoke()
                }
                // Logged whichever of the two actions ran.
                Extensions.logEvent("FrozenSaveClick")
            }
            2 -> (receiver as ActionTarget).perform()
            3 -> (receiver as ActionTarget).perform()
            else -> {
                // Every other index tears down an SdkSession: its coroutines are cancelled before
                // the listener is released and the connection closed.
                val session = receiver as SdkSession
                Coroutines.cancel(session.coroutineScope, null)
                session.components().listener?.release()
                session.connectionManager.connection.close()
            }
        }
    }
}
