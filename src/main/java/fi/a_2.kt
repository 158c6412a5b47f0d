package fi

/**
 * A feature switch the app turns on at start with h(true); the first commit does not say which
 * feature reads it.
 */
class a_2 {
    var enabled = false
        private set

    fun h(enabled: Boolean) {
        this.enabled = enabled
    }

    companion object {
        @JvmField
        val a = a_2()
    }
}
