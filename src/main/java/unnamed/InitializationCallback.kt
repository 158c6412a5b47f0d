package unnamed

import io.cloudx.sdk.CloudXError
import io.cloudx.sdk.CloudXInitializationListener
import io.cloudx.sdk.internal.CXLogger
import io.cloudx.sdk.internal.CXSdkConfiguration
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Written from its caller (CloudXInitializer): resumes the suspended initializer once the CloudX
 * SDK's initialization ends; a failure is logged, so the app's start goes on without ads.
 */
class InitializationCallback(private val continuation: Continuation<Unit>) : CloudXInitializationListener {

    override fun onInitialized(configuration: CXSdkConfiguration) {
        CXLogger.i("SDK", "initialization finished")
        continuation.resume(Unit)
    }

    override fun onInitializationFailed(error: CloudXError) {
        CXLogger.w("SDK", "initialization failed: ${error.formattedMessage}")
        continuation.resume(Unit)
    }
}
