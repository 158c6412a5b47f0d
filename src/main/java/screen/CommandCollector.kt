package screen

import unnamed.MainActivityHandler
import unnamed.ShowSubscriptionEvent
import zenvetec.mirror.view.activity.MainActivity

/** The user asked to upgrade: the paywall, through MainActivityHandler's subscription branch. */
class CommandCollector(private val activity: MainActivity) : suspend (Unit) -> Unit {
    override suspend fun invoke(command: Unit) {
        MainActivityHandler(2, activity, MainActivity::class.java, "handleScreenEvent", "handleScreenEvent(Lunnamed/MainScreenEvent;)V", 4, 1)
            .invoke(ShowSubscriptionEvent("upgrade"), null)
    }
}
