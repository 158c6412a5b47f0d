/*
 * Collects image helpers: bitmap configs chosen by API level, an empty header set, and size
 * conversion for fill or fit scaling. It also strips URLs down to a MIME type and keeps one
 * request manager per ImageView, stored in the view's tag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import android.widget.ImageView
import coil.memory.ViewTargetRequestManager as RequestManager
import coil.size.Scale as DimensionType
import okhttp3.Headers as ImageOptions
import java.io.Closeable
import zenvetec.mobile.magnifier.R

object ImageUtils {

    /**
     * RGBA_F16 is only offered from API 26 (O) upward; older devices get ARGB_8888 alone.
     */
    val configs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
    } else {
        arrayOf(Bitmap.Config.ARGB_8888)
    }

    /**
     * Hardware bitmaps exist only from O onward, so earlier versions fall back to ARGB_8888.
     */
    val defaultConfig = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Bitmap.Config.HARDWARE
    } else {
        Bitmap.Config.ARGB_8888
    }

    val defaultOptions = ImageOptions.Builder().build()

    /**
     * Pixels pass through unchanged. Any other size maps to Int.MIN_VALUE when filling and
     * Int.MAX_VALUE when fitting.
     */
    fun DimensionSize.toPixelSize(type: DimensionType): Int {
        return when (this) {
            is DimensionSize.Pixels -> pixels
            else -> when (type) {
                DimensionType.FILL -> Int.MIN_VALUE
                DimensionType.FIT -> Int.MAX_VALUE
            }
        }
    }

    /**
     * Runtime exceptions from close still propagate; only checked exceptions are swallowed.
     */
    inline fun Closeable.closeQuietly() {
        try {
            close()
        } catch (rethrown: RuntimeException) {
            throw rethrown
        } catch (ignored: Exception) {
        }
    }

    /**
     * The fragment goes first, then the query, then the path. For example, "a/b/photo.png?s=2#top"
     * becomes "photo.png" and then "png". A name without a dot yields an empty extension.
     */
    fun MimeTypeMap.getMimeType(url: String?): String? {
        if (url.isNullOrBlank()) return null
        val extension = url
            .substringBefore('#')
            .substringBefore('?')
            .substringAfterLast('/')
            .substringAfterLast('.', "")
        return getMimeTypeFromExtension(extension)
    }

    fun ImageView.getRequestManager(): RequestManager {
        // Double-checked: the tag is read once without a lock and again under the view's monitor,
        // so concurrent callers create and register only one manager.
        return ((getTag(R.id.coil_request_manager) as? RequestManager) ?: synchronized(this) {
            ((getTag(R.id.coil_request_manager) as? RequestManager) ?: RequestManager().apply {
                addOnAttachStateChangeListener(this)
                setTag(R.id.coil_request_manager, this)
            })
        })
    }

    fun Uri.isAndroidAssetUri(): Boolean {
        return scheme == ContentResolver.SCHEME_FILE && pathSegments.firstOrNull() == "android_asset"
    }
}
