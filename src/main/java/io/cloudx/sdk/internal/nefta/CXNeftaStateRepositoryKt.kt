/*
 * Reads the JSON written by the repository's save back into a NeftaState. It returns
 * NeftaState.EMPTY when the file is absent or cannot be read or parsed.
 */
@file:JvmName("CXNeftaStateRepositoryKt")

package io.cloudx.sdk.internal.nefta

import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.internal.CXLogger
import java.io.File
import org.json.JSONObject

internal fun loadNeftaState(file: File): NeftaState {
    val logger: CloudXLogger = CXLogger.forComponent("CXNeftaStateRepository")
    return try {
        when {
            file.exists() -> {
                val json = JSONObject(file.readText())
                // Any key missing from the JSON defaults to an empty string or zero for that
                // field, so a partial file still loads instead of falling back to EMPTY.
                NeftaState(
                    json.optString(KEY_NUID, ""),
                    json.optInt(KEY_SESSION_ID, 0),
                    json.optLong(KEY_LAST_ACTIVE_TIMESTAMP, 0L),
                    json.optLong(KEY_SESSION_START_TIME, 0L),
                    json.optInt(KEY_AD_OPPORTUNITY_ID, 0)
                )
            }
            else -> NeftaState.EMPTY
        }
    } catch (e: Exception) {
        logger.w("Failed to load nefta state", e)
        NeftaState.EMPTY
    }
}

private const val KEY_NUID = "nuid"
private const val KEY_SESSION_ID = "session_id"
private const val KEY_LAST_ACTIVE_TIMESTAMP = "last_active_timestamp"
private const val KEY_SESSION_START_TIME = "session_start_time"
private const val KEY_AD_OPPORTUNITY_ID = "ad_opportunity_id"
