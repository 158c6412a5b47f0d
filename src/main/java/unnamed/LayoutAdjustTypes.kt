package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

// Lost types that only LayoutAdjustLambda names (another version's; no file declares them).

/** Holds an owner; [updater] updates it atomically (LayoutAdjustLambda's mode 0 reads it). */
class OwnerHolder {
    @Volatile
    @JvmField
    var owner: Any? = null

    companion object {
        @JvmStatic
        val updater: AtomicReferenceFieldUpdater<OwnerHolder, Any> =
            AtomicReferenceFieldUpdater.newUpdater(OwnerHolder::class.java, Any::class.java, "owner")
    }
}

/** The payload handed to LayoutAdjustLambda's mode 0 (only named as a type). */
interface Payload

/** Holds mode 0's result with the owner and payload it came from. */
class ResultHolder(val result: Any?, val owner: OwnerHolder, val payload: Payload)

/** The insets listener's third argument (only named as a type). */
class ViewInsetsState
