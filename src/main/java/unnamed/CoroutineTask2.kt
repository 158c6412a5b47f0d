/*
 * Picks a suspending job by kind and casts payload to match: 0 drains a flow and ignores its
 * values, 1 runs a SuspendAction, and any other value treats payload as the main activity,
 * prepares its controller, waits, then may show an interaction dialog.
 */
package unnamed

import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import zenvetec.mirror.view.activity.MainActivity

/**
 * Runs one of several suspending tasks, selected by [kind], against [payload].
 */
class CoroutineTask2(
    val kind: Int,
    val payload: Any,
) {

    suspend fun run() {
        when (kind) {
            0 -> {
                // A payload of the wrong type throws ClassCastException here, and the same holds
                // in the other branches.
                val flow = payload as Flow<*>
                flow.collect { }
            }
            1 -> {
                val nav = payload as SuspendAction
                nav.execute()
            }
            else -> {
                val activity = payload as MainActivity
                val source = activity.controller
                source.prepare()
                // The shown-once check runs only after this 800 ms pause.
                delay(800L)
                // Show the interaction dialog at most once per activity.
                if (activity.interactionDialogShown) return

                // The flag is set before the dialog is built and shown, so a later run returns
                // early even if showing throws.
                activity.interactionDialogShown = true
                val config: InteractionDialogConfig = InteractionDialogConfigFactory.create(activity)
                InteractionDialog.show(activity, config)
            }
        }
    }
}
