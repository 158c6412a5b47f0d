package feedback

import android.content.Context
import android.media.AudioManager
import android.os.Vibrator
import unnamed.BaseApplication

/**
 * Haptic and sound feedback of a screen (the lost FeedbackControl / FeedbackPlayer): whether
 * vibration and sound are on, and playing them once.
 */
class FeedbackControl {
    var isVibrationEnabled = false
        private set
    var isSoundEnabled = false
        private set

    fun setup(vibrationEnabled: Boolean, soundEnabled: Boolean) {
        isVibrationEnabled = vibrationEnabled
        isSoundEnabled = soundEnabled
    }

    /** Plays the feedback the screen was set up with. */
    fun performFeedback() = play(isVibrationEnabled, isSoundEnabled)

    /** A short vibration and a click, each only when it is on. */
    @Suppress("DEPRECATION")
    fun play(vibrationEnabled: Boolean, soundEnabled: Boolean) {
        setup(vibrationEnabled, soundEnabled)
        val context = BaseApplication.getInstance()
        if (vibrationEnabled) {
            (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(VIBRATION_MILLIS)
        }
        if (soundEnabled) {
            (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.playSoundEffect(AudioManager.FX_KEY_CLICK)
        }
    }

    private companion object {
        const val VIBRATION_MILLIS = 50L
    }
}
