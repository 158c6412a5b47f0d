package unnamed

/** A prompt the camera session asks the host screen to show; MainActivityHandler (index 1) shows it. */
sealed interface MainScreenEvent

/** The rating prompt. */
object ShowRatingEvent : MainScreenEvent

/** The what's-new prompt: the "Try max zoom" sheet. */
object ShowWhatsNewEvent : MainScreenEvent

/** A request the host's [zenvetec.mirror.view.activity.MainActivity.launcher] makes (a permission). */
class LaunchRequestEvent(private val input: String) : MainScreenEvent {
    fun input() = input
}

/** The paywall, opened from [placement]. */
class ShowSubscriptionEvent(private val placement: String) : MainScreenEvent {
    fun placement() = placement
}
