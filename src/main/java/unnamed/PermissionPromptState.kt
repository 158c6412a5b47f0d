package unnamed

/**
 * Written from its caller (FunctionDispatcher kind 21): whether the camera permission is asked for
 * the first time or again; value is the event's "type" parameter (the strings are guessed).
 */
enum class PermissionPromptState(@JvmField val value: String) {
    INITIAL("initial"),
    RETRY("retry"),
}
