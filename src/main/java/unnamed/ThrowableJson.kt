package unnamed

import org.json.JSONArray
import org.json.JSONObject

/**
 * Written from its caller (io.cloudx's AdLifecycleTracker reports an ad error's cause with it; no
 * first-commit file declares it): a throwable as JSON text, its class, message and stack frames,
 * and its cause's in turn.
 */
object ThrowableJson {
    @JvmStatic
    fun toJson(throwable: Throwable): String = toJsonObject(throwable).toString()

    private fun toJsonObject(throwable: Throwable): JSONObject = JSONObject().apply {
        put("class", throwable.javaClass.name)
        throwable.message?.let { put("message", it) }
        put("stackTrace", JSONArray().apply { throwable.stackTrace.forEach { put(it.toString()) } })
        throwable.cause?.takeIf { it !== throwable }?.let { put("cause", toJsonObject(it)) }
    }
}
