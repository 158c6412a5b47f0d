/*
 * Serializes a ConfigRequest to a JSON string with nested sdk, privacy and adapters entries.
 */
package io.cloudx.sdk.internal.config

import io.cloudx.sdk.internal.initialization.toJsonObject
import org.json.JSONArray
import org.json.JSONObject

internal fun ConfigRequest.toJson(): String {
  return JSONObject().apply {
    put("id", id)
    put("sdk", sdk.toJson())
    put("privacy", privacy.toJson())
    // A null value leaves the key out rather than writing null.
    forceTestMode?.let { put("forceTestMode", it) }

    val adaptersArray = JSONArray()
    adapterMetadata.forEach { adaptersArray.put(it.toJsonObject()) }
    put("adapters", adaptersArray)
  }.toString()
}
