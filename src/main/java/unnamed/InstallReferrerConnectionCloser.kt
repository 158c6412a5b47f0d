/*
 * Ends an install referrer connection at most once per flag, and only from the main thread.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.installreferrer.api.InstallReferrerClient
import java.util.concurrent.atomic.AtomicBoolean

class InstallReferrerConnectionCloser(private val context: Context) : ConnectionCloser {
    companion object {
        fun endConnectionSafely(
            handler: Handler,
            isDisconnected: AtomicBoolean,
            client: InstallReferrerClient
        ) {
            val isMain = Looper.myLooper() == Looper.getMainLooper()
            if (!isMain) {
                // Off the main thread, the same call is posted to the handler and this invocation
                // returns without touching the flag.
                handler.post {
                    endConnectionSafely(handler, isDisconnected, client)
                }
                return
            }
            // The flag is set before endConnection runs, so an error from it is swallowed and the
            // call is never retried.
            if (isDisconnected.compareAndSet(false, true)) {
                try { client.endConnection() } catch (ignored: Exception) {}
            }
        }
    }
}
