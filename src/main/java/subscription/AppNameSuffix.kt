package subscription

/**
 * Suffix shown after the app name on the paywall (AppName's default is PRO).
 */
enum class AppNameSuffix {
    PRO,
}
