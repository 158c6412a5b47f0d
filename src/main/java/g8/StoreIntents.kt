package g8

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Intents for the app store.
 */
class StoreIntents {
    /**
     * The store page of packageName; each extra parameter is appended to the query as given,
     * e.g. "referrer=menu".
     */
    fun storePage(context: Context, packageName: String, params: List<String>): Intent {
        val query = (listOf("id=$packageName") + params).joinToString("&")
        return Intent(Intent.ACTION_VIEW, Uri.parse("market://details?$query"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    companion object {
        @JvmField
        val instance = StoreIntents()
    }
}
