package unnamed

import android.graphics.Bitmap
import android.os.Build
import coil.request.NullRequestDataException

internal class ImageRequestResolver(
    private val memoryCache: MemoryCache,
    private val hardwareLock: MemoryPressureListener,
    config: ImageLoaderConfig
) {

    /**
     * Chosen once per resolver. The pre-O branch must stay first so older SDKs never get a
     * hardware policy.
     */
    private val hardwareBitmapPolicy = when {
        // Always disable hardware bitmaps if the SDK does not support them.
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> StaticHardwarePolicy(false)

        // Disable hardware bitmaps if the flag is set.
        ImageFlags.enabled -> StaticHardwarePolicy(false)

        // Use the cache limited policy on API 26 and 27.
        Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 -> CacheLimitPolicy(config)

        // Otherwise allow hardware bitmaps.
        else -> StaticHardwarePolicy(true)
    }

    fun resolveRequest(request: ImageRequest, size: Size): Options {
        val hasTransformations = request.transformations.isNotEmpty()
        val requestedConfig = request.config

        // Prefer a high quality bitmap config if transformations will be applied.
        var config = if (hasTransformations && requestedConfig !in ImageUtils.configs) {
            Bitmap.Config.ARGB_8888
        } else {
            requestedConfig
        }

        // Disable hardware bitmaps when it's not possible or allowed.
        if (config.isHardware &&
            (!allowHardware(request, config) || !hardwareBitmapPolicy.isSizeAllowed(size))
        ) {
            // Falls back if either the request or the size rules out hardware.
            config = Bitmap.Config.ARGB_8888
        }

        // FIT is forced whenever either dimension is undefined, whatever request.scale says.
        val scale = if (size.width is UndefinedDimension || size.height is UndefinedDimension) {
            DimensionType.FIT
        } else {
            request.scale
        }

        // RGB_565 is allowed only with no transformations and a config other than ALPHA_8.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() &&
            config != Bitmap.Config.ALPHA_8

        // Create the new options.
        return Options(
            context = request.context,
            config = config,
            colorSpace = request.colorSpace,
            size = size,
            scale = scale,
            allowInexactSize = request.isInexact(),
            allowRgb565 = allowRgb565,
            premultipliedAlpha = request.premultipliedAlpha,
            cacheKey = request.cacheKey,
            imageOptions = request.imageOptions,
            tags = request.tags,
            parameters = request.parameters,
            memoryCachePolicy = request.memoryCachePolicy,
            diskCachePolicy = request.diskCachePolicy,
            networkCachePolicy = request.networkCachePolicy
        )
    }

    /**
     * Returns the same options instance when neither fallback applies.
     */
    fun fallbackFromHardware(options: Options): Options {
        var config = options.config
        var networkCachePolicy = options.networkCachePolicy

        // Set by either fallback below, the hardware one or the network one.
        var antiHardwareFallback = false

        // Disable hardware bitmaps if the hardware policy does not allow them.
        if (config.isHardware && !hardwareBitmapPolicy.isEnabled()) {
            config = Bitmap.Config.ARGB_8888
            antiHardwareFallback = true
        }

        // Disable the network cache policy if network connectivity is unavailable.
        if (networkCachePolicy.isEnabled) {
            // Both calls run under hardwareLock, so the monitor is set up before isConnected is
            // read.
            val isConnected = synchronized(hardwareLock) {
                hardwareLock.ensureNetworkMonitor()
                hardwareLock.isConnected
            }

            if (!isConnected) {
                networkCachePolicy = CachePolicy.DISABLED
                antiHardwareFallback = true
            }
        }

        return if (antiHardwareFallback) {
            // Create a new option with the applied fallback parameters.
            options.copy(
                config = config,
                networkCachePolicy = networkCachePolicy
            )
        } else {
            // Nothing to change.
            options
        }
    }

    companion object {

        /**
         * A NullRequestDataException prefers the fallback drawable, then the error drawable. Other
         * errors use only the error drawable. The image may be null.
         */
        fun errorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
            val drawable = if (throwable is NullRequestDataException) {
                request.getDrawable(
                    request.fallbackDrawable,
                    request.fallbackResId,
                    request.defaults.fallbackResId
                ) ?: request.getDrawable(
                    request.errorDrawable,
                    request.errorResId,
                    request.defaults.errorResId
                )
            } else {
                request.getDrawable(
                    request.errorDrawable,
                    request.errorResId,
                    request.defaults.errorResId
                )
            }

            return ErrorResult(
                image = drawable,
                request = request,
                throwable = throwable
            )
        }

        /** Return 'true' if we can use a hardware bitmap for this request. */
        fun allowHardware(request: ImageRequest, config: Bitmap.Config): Boolean {
            // Non-hardware configs need no check.
            if (!config.isHardware) return true

            if (request.hardwareAllowed) {
                val target = request.target
                if (target is ViewTarget<*>) {
                    val view = target.view
                    // A detached view reports no acceleration, so only an attached view can refuse
                    // hardware.
                    if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                        return false
                    }
                }

                return true
            }

            // When request.hardwareAllowed is false, hardware is always refused.
            return false
        }
    }
}
