package screen

import unnamed.AnalyticsEvent2
import unnamed.AnalyticsHub
import zenvetec.mirror.view.activity.MainActivity

/**
 * The user asked to upgrade. The paywall (SubscriptionLauncher) is not in the build yet, so the
 * request is only reported.
 */
class CommandCollector(private val activity: MainActivity) : suspend (Unit) -> Unit {
    override suspend fun invoke(command: Unit) {
        AnalyticsHub.logEvent(AnalyticsEvent2("UpgradeClick", listOf()))
    }
}
