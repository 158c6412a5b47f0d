package io.cloudx.sdk.internal.util

import io.cloudx.sdk.CloudXLogger

/**
 * Written from its callers (the public ad classes; no first-commit file declares it): true, with a
 * warning, when [operation] is called on an ad that was destroyed.
 */
internal fun guardDestroyed(isDestroyed: Boolean, logger: CloudXLogger, operation: String): Boolean {
    if (isDestroyed) logger.w("$operation() called after destroy(); ignored")
    return isDestroyed
}
