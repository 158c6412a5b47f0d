/*
 * The result keeps the original sampling flag, data source and cache key, and only the drawable is
 * replaced.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Converts the decoded drawable to a bitmap, applies the scale and rotation transformations
 * in order and wraps the result in a new [BitmapDrawable].
 */
class BitmapTransformation(
    private val engine: ImageEngine,
    private val result: ImageEngine.DecodeResult,
    private val options: DecodeOptions,
    private val transformations: List<ScaleRotateTransformation>,
    private val eventListener: ImageEventListener,
    private val request: ImageRequest
) {
    suspend operator fun invoke(scope: CoroutineScope): ImageEngine.DecodeResult {
        val drawable = result.drawable
        var bitmap = if (drawable is BitmapDrawable) {
            val source = drawable.bitmap
            // A bitmap that reports no config is treated as ARGB_8888 for the support check.
            val config = source.config ?: Bitmap.Config.ARGB_8888
            // Bitmaps in other configs are redrawn before transforming
            if (config in BitmapUtils.supportedConfigs) {
                source
            } else {
                DrawableUtils.convertToBitmap(drawable, options.config, options.size, options.scale, options.allowInexactSize)
            }
        } else {
            DrawableUtils.convertToBitmap(drawable, options.config, options.size, options.scale, options.allowInexactSize)
        }

        for (transformation in transformations) {
            // Each step scales vertically by scaleY about the centre and then rotates about the
            // origin. createBitmap then sizes the output to the mapped bounds, so with scaleY -1
            // and 90 degrees a 200×100 bitmap becomes 100×200.
            val matrix = Matrix().apply {
                postScale(1f, transformation.scaleY, bitmap.width / 2f, bitmap.height / 2f)
                postRotate(transformation.rotationDegrees)
            }
            // Filtering smooths resampled pixels, and each step reads the previous step's output,
            // so the list order changes the result.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

            // A canceled request stops here before the next bitmap is allocated.
            scope.coroutineContext.ensureActive()
        }

        return ImageEngine.DecodeResult(
            BitmapDrawable(request.context.resources, bitmap),
            result.isSampled,
            result.dataSource,
            result.cacheKey
        )
    }
}
