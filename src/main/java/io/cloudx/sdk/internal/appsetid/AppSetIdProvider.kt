package io.cloudx.sdk.internal.appsetid

import android.content.Context
import io.cloudx.sdk.internal.util.ContextSingleton
import unnamed.FunctionDispatcher

/**
 * Written from its callers (createConfigRequest, CXSdk's warm-up): the app set id. Google Play
 * services' appset library is not in this build, so there is no id (null).
 */
internal class AppSetIdProvider(@Suppress("unused") private val context: Context) {

    fun warmUp() {}

    suspend fun getAppSetId(): String? = null

    companion object {
        // FunctionDispatcher kind 10 makes the instance.
        @Suppress("UNCHECKED_CAST")
        private val singleton = ContextSingleton(FunctionDispatcher(10) as (Context) -> AppSetIdProvider)

        fun instance(context: Context): AppSetIdProvider = singleton.get(context)
    }
}
