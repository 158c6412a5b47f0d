/*
 * Vibrates for a fixed 20 milliseconds whatever feedback type is requested.
 */
package unnamed

import android.os.Vibrator

internal class VibratorFeedback(
    vibrator: Vibrator,
) : BaseFeedback(vibrator) {

    override fun vibrate(vibrator: Vibrator, type: Class<*>) {
        vibrator.vibrate(20L)
    }
}
