package io.cloudx.sdk.internal.renderer

/**
 * Written from its callers (no first-commit file declares it; VastEventTracker, the native and
 * MRAID renderers): where the SDK renderer reports what happened while showing an ad, an event
 * name with a reason or a measured time.
 */
internal interface RendererTelemetry {
    fun track(event: String, reason: String? = null, valueMs: Long? = null)
}

/** Reports nothing (the renderers' default when no telemetry is given). */
internal object NoopRendererTelemetry : RendererTelemetry {
    override fun track(event: String, reason: String?, valueMs: Long?) = Unit
}
