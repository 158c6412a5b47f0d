package unnamed

import android.net.Uri
import coil.decode.Options

/**
 * Lost base of AndroidResourceFetcher (Coil 2's mapper with request options, which Coil 1.4 lacks):
 * maps [data] with the request's [options], or returns null when it does not apply.
 */
interface Fetcher {
    fun fetch(data: Uri, options: Options): Uri?
}
