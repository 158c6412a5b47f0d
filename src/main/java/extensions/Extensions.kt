package extensions

import android.content.Context
import android.content.Intent

/** Lazy value for main-thread use, so no locking. */
fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

fun launchActivity(context: Context, intent: Intent) {
    context.startActivity(intent)
}
