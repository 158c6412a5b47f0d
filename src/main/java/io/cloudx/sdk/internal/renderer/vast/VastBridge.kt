package io.cloudx.sdk.internal.renderer.vast

import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.util.ThreadUtils
import org.json.JSONException
import org.json.JSONObject
import unnamed.ActionRunnable2

/**
 * Written from its callers (no first-commit file declares it; VastWebView.registerBridge): the
 * VAST page's messages to the SDK. Each message is a JSON object with a "type"; it reaches
 * [onMessage] on the main thread. Malformed messages are logged and dropped.
 */
internal class VastBridge(private val onMessage: (type: String, message: JSONObject) -> Unit) {

    fun postMessage(data: String) {
        val message = try {
            JSONObject(data)
        } catch (e: JSONException) {
            CXLogger.w(VastWebView.TAG, "Dropping malformed VAST bridge message")
            return
        }
        val type = message.optString("type").takeIf { it.isNotEmpty() } ?: return
        ThreadUtils.runOnMain(ActionRunnable2(this, type, message, 6)::run)
    }

    companion object {
        /** Hands one message of the page to the bridge's receiver (ActionRunnable2's kind 6). */
        @JvmStatic
        fun a(bridge: VastBridge, type: String, message: JSONObject) = bridge.onMessage(type, message)
    }
}
