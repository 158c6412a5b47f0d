/*
 * Declares a destroyable tracker that exposes viewability and exposure holders plus a
 * qualified-impression marker.
 */
package io.cloudx.sdk.internal.common

import io.cloudx.sdk.CloudXDestroyable
import unnamed.MarkerContract
import unnamed.ValueHolder

internal interface ViewabilityTracker : CloudXDestroyable {
    val isViewable: ValueHolder
    val exposure: ValueHolder
    val qualifiedImpression: MarkerContract
}
