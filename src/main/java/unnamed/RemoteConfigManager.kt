package unnamed

import android.util.Log

/**
 * A remote config load that can be cancelled, and the remote config's logger (lost name, written
 * from RemoteConfigFetchHandler: `holder.cancelled`, `RemoteConfigManager.logger`).
 */
open class RemoteConfigManager {
    @JvmField
    var cancelled = false

    companion object {
        @JvmField
        val logger: Logger2 = Logger2 { message -> Log.i("RemoteConfig", message) }
    }
}
