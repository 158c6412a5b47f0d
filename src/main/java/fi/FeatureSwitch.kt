package fi

/**
 * A feature switch the app turns on at start with enable(true); the first commit does not say which
 * feature reads it.
 */
class FeatureSwitch {
    var enabled = false
        private set

    fun enable(enabled: Boolean) {
        this.enabled = enabled
    }

    companion object {
        @JvmField
        val instance = FeatureSwitch()
    }
}
