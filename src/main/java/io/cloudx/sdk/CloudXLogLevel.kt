package io.cloudx.sdk

/**
 * Log levels of the CloudX SDK, lowest first. NONE ranks above every level, so a minimum
 * level of NONE lets no entry through.
 */
enum class CloudXLogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    NONE;

    /** Rank used to compare an entry's level against a minimum level. */
    val priority: Int
        get() = ordinal
}
