package ei

/**
 * Fixed settings of the app's help features: the cross-promotion carousel and the address
 * feedback goes to.
 */
object HelpSettings {
    /** Packages of the apps the carousel shows; none are promoted. */
    @JvmField
    val promotedApps: List<String> = emptyList()

    @JvmField
    val feedbackEmail: String = "feedback@example.com"
}
