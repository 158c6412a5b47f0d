package io.cloudx.sdk.internal.renderer.mraid

import org.json.JSONObject

/**
 * Written from its callers (no first-commit file declares it; unnamed.ActionRunnable2, kind 3, runs
 * [a]): the MRAID page's messages to the SDK, each a JSON object with a type, handed to [onMessage].
 */
internal class MraidBridge(private val onMessage: (type: String, message: JSONObject) -> Unit) {

    companion object {
        /** Hands one message of the page to the bridge's receiver. */
        @JvmStatic
        fun a(bridge: MraidBridge, type: String, message: JSONObject) = bridge.onMessage(type, message)
    }
}
