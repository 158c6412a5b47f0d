package io.cloudx.sdk.internal.renderer

import android.app.Activity
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CompletableDeferred
import java.lang.ref.WeakReference

/**
 * Written from its callers (no first-commit file declares it; MraidAdActivity): hands one
 * fullscreen presentation's payload to the activity [activityClass] that shows it. [show] starts
 * the activity and suspends until the presentation ends.
 */
internal class FullscreenPresentationSlot<T : Any>(private val activityClass: Class<*>) {

    enum class Teardown { IGNORED, DISMISSED, ABNORMAL }

    @Volatile
    var currentPayload: T? = null
        private set

    /** The id of the activity that shows the current payload (a recreated activity gets a new one). */
    @Volatile
    var activePresentationId: Long = 0L
        private set

    private var nextId = 0L
    private var activity: WeakReference<Activity>? = null
    private var ended: CompletableDeferred<Unit>? = null
    private var dismissRequested = false
    private var activeHasPayload = false

    suspend fun show(context: Context, payload: T) {
        val done = CompletableDeferred<Unit>()
        synchronized(this) {
            currentPayload = payload
            ended = done
            dismissRequested = false
        }
        try {
            context.startActivity(Intent(context, activityClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            done.await()
        } finally {
            synchronized(this) {
                if (ended === done) {
                    currentPayload = null
                    ended = null
                }
            }
        }
    }

    @Synchronized
    fun onActivityCreated(activity: Activity): Long {
        this.activity = WeakReference(activity)
        activePresentationId = ++nextId
        activeHasPayload = currentPayload != null
        return activePresentationId
    }

    fun isActivePresentation(presentationId: Long): Boolean =
        presentationId == activePresentationId && currentPayload != null

    /** Closes the current presentation: its activity finishes and [show] returns. */
    fun requestDismiss() {
        val toFinish = synchronized(this) {
            dismissRequested = true
            ended?.complete(Unit)
            activity?.get()
        }
        toFinish?.finish()
    }

    fun dismissCurrent() = requestDismiss()

    /**
     * A stale activity, or one destroyed to be recreated, is IGNORED; the active one is DISMISSED
     * when the SDK closed it, otherwise ABNORMAL (torn down by something else). Either way the
     * presentation ends.
     */
    @Synchronized
    fun onActivityDestroyed(activity: Activity, presentationId: Long, isFinishing: Boolean): Teardown {
        if (presentationId != activePresentationId || !activeHasPayload || !isFinishing) return Teardown.IGNORED
        activeHasPayload = false
        this.activity = null
        val teardown = if (dismissRequested) Teardown.DISMISSED else Teardown.ABNORMAL
        ended?.complete(Unit)
        return teardown
    }
}
