package h8

/**
 * Made once per rating config, before the config is built; it counts how often that happened.
 */
class a_2 {
    init {
        created++
    }

    companion object {
        var created = 0
            private set
    }
}
