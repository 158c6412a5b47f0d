package io.cloudx.sdk.internal.util

import android.content.Context

/**
 * Holds one instance made by [factory] from the first context passed to [get]; later calls
 * return the same instance.
 */
internal class ContextSingleton<T : Any>(private val factory: (Context) -> T) {

    @Volatile
    private var instance: T? = null

    fun get(context: Context): T =
        instance ?: synchronized(this) {
            instance ?: factory(context).also { instance = it }
        }
}
