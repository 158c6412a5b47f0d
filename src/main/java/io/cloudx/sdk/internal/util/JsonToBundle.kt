package io.cloudx.sdk.internal.util

import android.os.Bundle
import org.json.JSONObject

/**
 * Written from its caller (JsonToConfig, a bidder's initData): the object's values as a Bundle;
 * strings, booleans, ints, longs and doubles keep their type, anything else is kept as its text.
 */
internal fun JSONObject.toBundle(): Bundle = Bundle().also { bundle ->
    keys().forEach { key ->
        when (val value = opt(key)) {
            null, JSONObject.NULL -> Unit
            is String -> bundle.putString(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Double -> bundle.putDouble(key, value)
            else -> bundle.putString(key, value.toString())
        }
    }
}
