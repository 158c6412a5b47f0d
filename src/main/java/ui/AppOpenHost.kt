package ui

/** An activity that may show the app-open ad when the app returns to the foreground over it. */
interface AppOpenHost {
    fun shouldShowAppOpen(): Boolean
}
