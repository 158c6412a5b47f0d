package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlin.jvm.internal.Lambda

/**
 * Index 0 gives the DataStore file of a preferences store, any other index the shared preferences of that name.
 */
class PreferencesProvider(
    @JvmField val context: Context,
    @JvmField val arg: Any?,
    @JvmField val index: Int,
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        when (index) {
            0 -> {
                val name = (arg as DataStoreDelegate).name
                // For the name "settings" the file is "settings.preferences_pb".
                return CoroutinesKt.dataStoreFile(context, name + ".preferences_pb")
            }
            else -> {
                // Mode 0 is Context.MODE_PRIVATE, and any index other than 0 needs arg to be a
                // String.
                val sharedPreferences: SharedPreferences = context.getSharedPreferences(arg as String, 0)
                return sharedPreferences
            }
        }
    }
}
