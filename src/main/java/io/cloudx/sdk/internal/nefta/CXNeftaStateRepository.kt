/*
 * Keeps the latest NeftaState in memory and writes it as JSON to a file, by default on an IO scope
 * that runs one task at a time. The companion's create loads the file on the IO context before
 * constructing the repository. After that, save updates the in-memory state at once and queues a
 * write. cancel stops any writes still queued.
 */
package io.cloudx.sdk.internal.nefta

import android.content.Context
import io.cloudx.sdk.CloudXLogger
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.withIOContext
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Persists [NeftaState] on disk.
 */
internal class CXNeftaStateRepository(
    state: NeftaState,
    private val file: File,
    private val scope: CoroutineScope =
        ThreadUtils.createScope("CXNeftaStateRepository", ThreadUtils.IODispatcher.limitedParallelism(1))
) {

    private val logger: CloudXLogger = CXLogger.forComponent("CXNeftaStateRepository")

    @Volatile
    var state: NeftaState = state
        private set

    fun cancel() {
        scope.coroutineContext.cancel()
    }

    fun save(state: NeftaState) {
        // Assigning before launching lets a queued write detect a newer value and skip itself. For
        // example, save(A) then save(B) before A's job runs means A's check fails and only B is
        // written.
        this.state = state
        scope.launch {
            // Save state only if the new state has been reported on the last `save()` call.
            if (this@CXNeftaStateRepository.state == state) {
                try {
                    val json = JSONObject()
                    json.put("nuid", state.nuid)
                    json.put("session_id", state.sessionId)
                    json.put("last_active_timestamp", state.lastActiveTimestamp)
                    json.put("session_start_time", state.sessionStartTime)
                    json.put("ad_opportunity_id", state.adOpportunityId)
                    file.writeText(json.toString())
                } catch (e: Exception) {
                    logger.w("Failed to save nefta state", e)
                }
            }
        }
    }

    companion object {

        suspend fun create(context: Context): CXNeftaStateRepository {
            val file = File(context.noBackupFilesDir, "cloudx_nefta_state")
            val state = withIOContext {
                loadNeftaState(file)
            }
            return CXNeftaStateRepository(state, file)
        }

    }

}
