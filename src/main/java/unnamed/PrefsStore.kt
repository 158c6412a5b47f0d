package unnamed

import android.content.Context
import android.content.SharedPreferences

/** Lost; written from AttributionResolver, which only holds it: a store of preferences. */
interface PrefsStore

/**
 * Lost; written from AttributionResolver: the preferences of a context (the app's default
 * preferences file, as DefaultKeyValueStore's; the file is a guess).
 */
class ContextPrefsStore(context: Context) : PrefsStore {
    @JvmField
    val preferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
