/*
 * Runs one image request through the loader's interceptors as a suspending block. It builds a
 * chain starting at the first interceptor, with the request as both the initial and the current
 * request, and returns what proceed yields.
 */
package unnamed

import android.graphics.Bitmap

import kotlinx.coroutines.CoroutineScope

class ImageLoadCoroutine(
    @JvmField val request: ImageLoadRequest,
    @JvmField val imageLoader: ImageLoader,
    @JvmField val size: ImageSize,
    @JvmField val eventListener: ImageEventListener,
    @JvmField val placeholderBitmap: Bitmap?
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val interceptors = imageLoader.interceptors
        // Only whether a placeholder bitmap exists reaches the chain, not the bitmap itself.
        val hasPlaceholder = placeholderBitmap != null
        val chain = InterceptorChain(request, interceptors, 0, request, size, eventListener, hasPlaceholder)
        return chain.proceed(request)
    }
}
