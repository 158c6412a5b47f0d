package io.cloudx.sdk.internal.remotelog

import io.cloudx.sdk.CloudXLogLevel

/**
 * Configuration for [RemoteLogHandler].
 *
 * @property minLevel           Minimum log level to forward to the remote server.
 * @property messageFilters     Only forward log lines that contain at least one of these substrings.
 * @property durationSeconds    If set, the handler self-disables after this many seconds.
 * @property maxEntries         If set, the handler self-disables after forwarding this many entries.
 */
internal data class RemoteLogConfig(
    val minLevel: CloudXLogLevel,
    val messageFilters: List<String> = emptyList(),
    val durationSeconds: Long? = null,
    val maxEntries: Int? = null,
)
