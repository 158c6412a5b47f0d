/*
 * Wraps the user_paid_status preferences file in two views: a SharedPrefsStorage that backs the
 * wasSubCanceled delegate under the was_sub_canceled key, and a DefaultKeyValueStore over the same
 * file. The companion holds a KProperty reference to wasSubCanceled.
 */
package unnamed

import android.content.Context
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.KProperty

public class PaidStatusStore(context: Context) {
    public val preferences: SharedPrefsStorage

    /**
     * Initializers run top to bottom, so preferences is set here before the wasSubCanceled
     * delegate below captures it.
     */
    init {
        // Mode 0 is Context.MODE_PRIVATE.
        val sharedPreferences = context.getSharedPreferences("user_paid_status", 0)
        preferences = SharedPrefsStorage({ "was_sub_canceled" }, sharedPreferences)
    }

    public var wasSubCanceled: Boolean by preferences

    /** The same file as a key-value store, for the subscription's price and trial keys (CallbackAdapter). */
    public val settings: DefaultKeyValueStore = DefaultKeyValueStore(context.getSharedPreferences("user_paid_status", 0))

    public companion object {
        public val wasSubCanceledProperties: Array<KProperty<*>> = arrayOf(
            MutablePropertyReference1Impl(
                PaidStatusStore::class.java,
                "wasSubCanceled",
                "getWasSubCanceled()Z",
                0
            )
        )
    }
}
