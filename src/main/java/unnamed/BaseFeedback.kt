package unnamed

import android.os.Vibrator

/**
 * The lost base of `VibratorFeedback`: a haptic feedback over the given vibrator, whose subclass
 * decides how a feedback of the given type vibrates.
 */
abstract class BaseFeedback(val vibrator: Vibrator) {
    abstract fun vibrate(vibrator: Vibrator, type: Class<*>)
}
