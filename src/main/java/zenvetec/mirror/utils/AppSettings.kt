package zenvetec.mirror.utils

import prefs.BaseSettings

/**
 * The legacy screens' settings: the same stored keys that the current onboarding and the settings
 * screen read and write.
 */
class AppSettings : BaseSettings() {
    fun isQuickLaunchEnabled(): Boolean = isQuickLaunchOn()
    fun setQuickLaunchEnabled(enabled: Boolean) = storage.setBoolean("FLASHLIGHT_NOTIFICATION_ENABLED", enabled)

    fun isSoundEnabled(): Boolean = isSoundOn()
    fun setSoundEnabled(enabled: Boolean) = storage.setBoolean("soundOn", enabled)

    fun isVibrationEnabled(): Boolean = isVibrationOn()
    fun setVibrationEnabled(enabled: Boolean) = storage.setBoolean("vibrationOn", enabled)

    fun isLargeViewEnabled(): Boolean = isLargeViewOn()
    fun setLargeViewEnabled(enabled: Boolean) = storage.setBoolean("largeViewOn", enabled)

    /** The address feedback goes to. */
    fun getFeedbackEmail(): String = ei.HelpSettings.feedbackEmail

    /** Whether the appearance review's playback how-to has yet to show (key guessed). */
    fun shouldShowPlaybackHowTo(): Boolean = storage.getBoolean("showPlaybackHowTo", true)
    fun setShowPlaybackHowTo(show: Boolean) = storage.setBoolean("showPlaybackHowTo", show)
}
