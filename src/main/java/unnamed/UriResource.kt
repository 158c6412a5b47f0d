package unnamed

import android.content.Context
import android.net.Uri

/** A content Uri with its context and mode (lost name, written from AppUtils.newUriResource: mode 0 below API 24, 1 from 24). */
class UriResource(val context: Context, val uri: Uri, val mode: Int)
