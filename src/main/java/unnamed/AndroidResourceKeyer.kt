package unnamed

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.decode.Options as KeyerOptions

class AndroidResourceKeyer : CacheKeyer<Uri> {
    override fun getCacheKey(data: Uri, options: KeyerOptions): String? {
        // Example: with night mode on, the key ends in "-32".
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Include the night mode so day and night resources get separate cache keys.
            "$data-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            // Other schemes are keyed by the full URI string only.
            data.toString()
        }
    }
}
