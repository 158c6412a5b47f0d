/*
 * Suspends until the view has a size. If ViewSizeUtils already gives one, it returns at once.
 * Otherwise it adds a pre-draw listener and stays suspended until a continuation handed to that
 * listener is resumed.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

internal class ViewPreDrawWaiter(
    private val view: View,
    private val drawOnce: Boolean
) : ConfigurableHandle {

    override suspend fun await(): Size {
        ViewSizeUtils.getSize(this)?.let { return it }

        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver

            val preDrawListener = PreDrawListener(this, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // The observer captured above is passed on rather than read again from the view,
            // because a view can return a different ViewTreeObserver later.
            continuation.invokeOnCancellation(
                PreDrawCancellation(this, viewTreeObserver, preDrawListener, 1)
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Equality uses only the view and drawOnce, so two waiters for the same view and flag are
        // interchangeable as keys.
        return other is ViewPreDrawWaiter && view == other.view && drawOnce == other.drawOnce
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        // The usual 31 multiplier combines the two fields that equals compares, so equal waiters
        // always hash alike.
        result = 31 * result + drawOnce.hashCode()
        return result
    }
}
