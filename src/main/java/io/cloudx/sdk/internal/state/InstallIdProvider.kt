package io.cloudx.sdk.internal.state

import android.content.Context
import android.content.SharedPreferences
import io.cloudx.sdk.internal.util.ContextSingleton
import io.cloudx.sdk.internal.util.ThreadUtils
import io.cloudx.sdk.internal.util.randomUUID
import io.cloudx.sdk.internal.util.withIOContext
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Lazy, persistent install identifier.
 *
 * Lookup order:
 *   1. SharedPreferences
 *   2. [InstallIdStore]
 *   3. Legacy file at `noBackupFilesDir/cloudx_install_id` (deleted after migration)
 *   4. Freshly generated UUID, written to both SharedPreferences and [InstallIdStore]
 *
 * Single-flight: concurrent first-access callers share one in-flight resolve under [inFlight].
 *
 * [warmUp] reconciles SharedPreferences with [InstallIdStore]: when the store holds a different id,
 * it overwrites SharedPreferences; when the store is empty, the local id is written to it.
 */
internal class InstallIdProvider(
  private val context: Context,
  private val store: InstallIdStore = BlockStoreInstallIdStore(context),
  private val scope: CoroutineScope = ThreadUtils.createIOScope("InstallIdProvider"),
) {

  private val prefs: SharedPreferences
    get() = context.getSharedPreferences("cloudx_sdk_state", Context.MODE_PRIVATE)

  /** Read the legacy file-based id and delete it. Returns null if no legacy file was found. */
  private fun migrateLegacyFile(): String? {
    return runCatching {
      val legacyFile = File(context.noBackupFilesDir, "cloudx_install_id")
      // runCatching is inline, so this returns from migrateLegacyFile itself. Any read or delete
      // exception yields null.
      if (!legacyFile.exists()) return null
      val value = legacyFile.readText().takeIf { it.isNotBlank() }
      // The file is deleted even when blank. Blank content yields null and a fresh id.
      legacyFile.delete()
      value
    }.getOrNull()
  }

  private fun prefsId(): String? = prefs.getString("install_id", null)?.takeIf { it.isNotBlank() }

  private fun persistLocal(id: String) {
    // commit writes synchronously, so the id is on disk before it is returned or sent to the
    // store.
    prefs.edit().putString("install_id", id).commit()
  }

  private suspend fun reconcile() {
    // Nothing is reconciled until an id has been resolved locally.
    val localId = prefsId() ?: return
    val storeId = store.retrieve()?.takeIf { it.isNotBlank() }
    when {
      storeId == null -> store.store(localId)
      // When the two differ, the store's id replaces the local one.
      storeId != localId -> persistLocal(storeId)
    }
  }

  private suspend fun resolveOnce(): String = withIOContext {
    prefsId()?.let { return@withIOContext it }

    val storeId = store.retrieve()?.takeIf { it.isNotBlank() }
    if (storeId != null) {
      persistLocal(storeId)
      return@withIOContext storeId
    }

    // A legacy id is preferred over a new UUID so an existing install keeps its id.
    val candidate = migrateLegacyFile() ?: randomUUID()
    persistLocal(candidate)
    // The id is saved locally first, so if this call throws, later calls still find it in
    // SharedPreferences.
    store.store(candidate)
    candidate
  }

  suspend fun getInstallId(): String = withIOContext {
    // Fast path once an id is cached, without taking the lock.
    prefsId()?.let { return@withIOContext it }

    val deferred: Deferred<String>
    synchronized(lock) {
      // A resolve that is still running is shared. A completed or cancelled one is replaced.
      val existing = inFlight?.takeIf { it.isActive }
      // The resolve runs in scope, not in the caller, so one caller's cancellation only abandons
      // its own await.
      deferred = existing ?: scope.async { resolveOnce() }.also { fresh ->
        inFlight = fresh
        fresh.invokeOnCompletion {
          synchronized(lock) {
            // Clears the slot only if no newer resolve has replaced this one.
            if (inFlight === fresh) inFlight = null
          }
        }
      }
    }
    deferred.await()
  }

  /** Asynchronously reconciles the locally cached id with [store]. */
  fun warmUp() {
    scope.launch { reconcile() }
  }

  /** Suspending variant of [warmUp]. */
  internal suspend fun warmUpBlocking() {
    reconcile()
  }

  private val lock = Any()

  @Volatile
  private var inFlight: Deferred<String>? = null

  companion object {
    private val singleton = ContextSingleton<InstallIdProvider> { InstallIdProvider(it) }

    fun instance(context: Context): InstallIdProvider = singleton.get(context)
  }
}
