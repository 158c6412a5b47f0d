package zenvetec.mirror.view.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Main host screen, minimal for now: the splash and the onboarding open it. Its real setup
 * (theme, host_activity, view-model collectors, navigation) is the last branch of
 * app.callbacks.DispatchRunnable, which is not built yet.
 */
class MainActivity : AppCompatActivity() {
    /** Whether the drawer offers the privacy options (consent); none are required yet. */
    fun shouldShowPrivacySettings() = false
}
