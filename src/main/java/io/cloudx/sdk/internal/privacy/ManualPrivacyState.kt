package io.cloudx.sdk.internal.privacy

import java.util.concurrent.ConcurrentHashMap

/**
 * Written from its caller (CXSdk.deinitialize clears it): privacy values the publisher set by hand
 * for this run, keyed by name.
 */
internal object ManualPrivacyState {
    private val values = ConcurrentHashMap<String, Any>()

    fun clear() = values.clear()
}
