package io.cloudx.sdk.internal.initialization

import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.internal.telemetry.MetricsTelemetryTracker

/**
 * Written from its caller (no first-commit file declares it; AdapterFactoryResolver): loads an
 * adapter entry point by class name, the Kotlin object's instance or else a new instance; null
 * when the class is not in the app (the network's adapter is not bundled) or cannot be made.
 */
internal object AdapterObjectLoader {
    fun load(
        className: String,
        logger: CloudXLogger,
        @Suppress("UNUSED_PARAMETER") tracker: MetricsTelemetryTracker,
    ): Any? {
        val type = try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            logger.d("$className not found")
            return null
        }
        return try {
            runCatching { type.getField("INSTANCE").get(null) }.getOrNull()
                ?: type.getDeclaredConstructor().newInstance()
        } catch (e: Exception) {
            logger.w("Could not instantiate $className", e)
            null
        }
    }
}
