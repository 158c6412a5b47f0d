/*
 * Initializes the CloudX ad SDK with the application inside a suspending call. The caller of
 * initialize stays suspended until the InitializationCallback that received the continuation
 * resumes it.
 */
package unnamed

import io.cloudx.sdk.CloudX
import io.cloudx.sdk.CloudXInitializationConfiguration
import io.cloudx.sdk.CloudXLogLevel
import io.cloudx.sdk.internal.CXLogger
import kotlinx.coroutines.suspendCancellableCoroutine
import zenvetec.mirror.MagnifierApplication

class CloudXInitializer(private val app: MagnifierApplication) : Initializer {
    override fun onCanceled() {}

    override suspend fun initialize() {
        suspendCancellableCoroutine { continuation ->
            if (DebugUtils.isEnabled()) CloudX.setMinLogLevel(CloudXLogLevel.VERBOSE)
            CXLogger.i("SDK", "initialization started")
            CloudX.initialize(
                app,
                CloudXInitializationConfiguration.builder(
                    "YOUR_CLOUDX_APP_KEY",
                ).build(),
                InitializationCallback(continuation)
            )
        }
    }
}
