package io.cloudx.sdk.internal.appsetid

import android.content.Context
import io.cloudx.sdk.internal.util.ContextSingleton
import unnamed.FunctionDispatcher
import unnamed.PendingRequest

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

        /**
         * An in-flight read's completion handler (CallbackDispatcher kind 2). This provider keeps
         * no read in flight, so there is nothing to clear.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun a(provider: AppSetIdProvider, request: PendingRequest, error: Throwable?) = Unit
    }
}
