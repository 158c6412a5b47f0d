package unnamed

import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus

/**
 * Written from its caller: follows DynamicModuleManager's install session. Once the session ends
 * the listener is dropped and the install is pending again; an installed module is then set up by
 * refreshInstallState, a failed one waits for the next refresh.
 */
class ModuleInstallListener(private val manager: DynamicModuleManager) : SplitInstallStateUpdatedListener {
    override fun onStateUpdate(state: SplitInstallSessionState) {
        when (state.status()) {
            SplitInstallSessionStatus.INSTALLED,
            SplitInstallSessionStatus.FAILED,
            SplitInstallSessionStatus.CANCELED -> {
                manager.installManager.unregisterListener(this)
                manager.installListener = null
                manager.state = ModuleState.PENDING
                if (state.status() == SplitInstallSessionStatus.INSTALLED) {
                    DynamicModuleManager.refreshInstallState(manager)
                }
            }
        }
    }
}
