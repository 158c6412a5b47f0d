package ki

object FeedbackAvailability {
    /** Feedback is offered when an address to send it to is set. */
    @JvmStatic
    fun isAvailable(): Boolean = ei.HelpSettings.feedbackEmail.isNotBlank()
}
