/*
 * Turns an android.resource URI that names a resource by type and entry name into one that names
 * it by numeric ID. Any URI that does not have this scheme, a non-blank authority and exactly two
 * path segments gets null back, while a name that matches no resource throws.
 */
package unnamed

import android.content.ContentResolver
import android.content.ContentResolver.SCHEME_ANDROID_RESOURCE
import android.net.Uri
import coil.decode.Options

internal class AndroidResourceFetcher : Fetcher {

    override fun fetch(data: Uri, options: Options): Uri? {
        // Ensure this is a valid URI with the 'android.resource' scheme.
        if (data.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE ||
            data.authority.isNullOrBlank() || data.pathSegments.size != 2
        ) {
            return null
        }

        // Get the resource ID from the URI.
        val authority = data.authority.orEmpty() // Null safety.
        val packageResources = options.context
            .packageManager
            .getResourcesForApplication(authority)
        val id = packageResources.getIdentifier(
            data.pathSegments[1],
            data.pathSegments[0],
            authority
        )

        // getIdentifier returns 0 when nothing matches, so an unknown name ends in an
        // IllegalStateException from error().
        if (id == 0) {
            error("Invalid android.resource URI: $data")
        }

        val match = android.net.Uri.parse(
            "$SCHEME_ANDROID_RESOURCE://$authority/$id"
        )

        return match
    }
}
