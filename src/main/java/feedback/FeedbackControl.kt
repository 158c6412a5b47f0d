package feedback

/** Haptic and sound feedback of a screen: whether vibration and sound are on. */
class FeedbackControl {
    var isVibrationEnabled = false
        private set
    var isSoundEnabled = false
        private set

    fun setup(vibrationEnabled: Boolean, soundEnabled: Boolean) {
        isVibrationEnabled = vibrationEnabled
        isSoundEnabled = soundEnabled
    }
}
