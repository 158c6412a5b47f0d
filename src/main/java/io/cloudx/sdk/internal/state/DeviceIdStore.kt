package io.cloudx.sdk.internal.state

import android.content.Context
import io.cloudx.sdk.internal.util.ContextSingleton
import java.io.File

/**
 * Persists small key-value device identifiers in files under
 * `Context.getNoBackupFilesDir()` (which is never included in Android Auto-Backup).
 *
 * Each key holds a single opaque string in its own file.
 */
internal class DeviceIdStore(private val dir: File) {

  companion object {
    private val singleton = ContextSingleton<DeviceIdStore> {
      val base = it.applicationContext.noBackupFilesDir
      val dir = File(base, "cloudx_device_ids")
      DeviceIdStore(dir)
    }

    fun instance(context: Context): DeviceIdStore = singleton.get(context)
  }

  private fun ensureDir() {
    // The directory is created on first write. Until then, reads just see missing files.
    if (!dir.exists()) dir.mkdirs()
  }

  /**
   * The key is used directly as the file name, so it must be a single valid path segment.
   */
  private fun file(key: String): File = File(dir, key)

  fun contains(key: String): Boolean = file(key).exists()

  fun getBoolean(key: String, default: Boolean): Boolean {
    val f = file(key)
    if (!f.exists()) return default
    // Only exactly "true" or "false" parse. Any other content falls back to default.
    return f.readText().toBooleanStrictOrNull() ?: default
  }

  fun getString(key: String): String? {
    val f = file(key)
    if (!f.exists()) return null
    val content = f.readText()
    // An empty file reads as null, matching what putString(key, null) writes.
    return content.takeIf { it.isNotEmpty() }
  }

  fun putBoolean(key: String, value: Boolean) {
    ensureDir()
    file(key).writeText(value.toString())
  }

  fun putString(key: String, value: String?) {
    ensureDir()
    // Null is stored as an empty file, not a deletion, so contains still returns true.
    file(key).writeText(value ?: "")
  }
}
