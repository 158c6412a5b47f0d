/*
 * Treats a null Job as not running; otherwise reports whether the Job is active.
 */
package io.cloudx.sdk.internal.ads.fullscreen

import kotlinx.coroutines.Job

internal fun Job?.isRunning() =
    this?.isActive == true
