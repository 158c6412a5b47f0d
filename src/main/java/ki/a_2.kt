package ki

object a_2 {
    /** Feedback is offered when an address to send it to is set. */
    @JvmStatic
    fun a(): Boolean = ei.HelpSettings.feedbackEmail.isNotBlank()
}
