package io.cloudx.sdk.internal.store

import java.io.File

/**
 * Written from its callers (no first-commit file declares it; EventTelemetryTracker persists
 * failed events, InitializationService makes it): a JSON-lines file of events waiting to be sent
 * again. An append that would grow the file past [maxStorageSizeBytes] is dropped; lines that no
 * longer read back are skipped.
 */
internal class CXPendingEventStore<T>(
    private val file: File,
    private val toJsonLineFunc: (T) -> String,
    private val fromJsonLineFunc: (String) -> T?,
    private val maxStorageSizeBytes: Long,
) {
    @Synchronized
    fun append(event: T) {
        val line = toJsonLineFunc(event).replace("\n", " ") + "\n"
        if (file.length() + line.toByteArray().size > maxStorageSizeBytes) return
        file.parentFile?.mkdirs()
        file.appendText(line)
    }

    @Synchronized
    fun readAllAndClear(): List<T> {
        if (!file.exists()) return emptyList()
        val events = file.readLines().filter { it.isNotBlank() }.mapNotNull { runCatching { fromJsonLineFunc(it) }.getOrNull() }
        file.delete()
        return events
    }
}
