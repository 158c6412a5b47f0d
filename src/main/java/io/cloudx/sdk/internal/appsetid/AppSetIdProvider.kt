package io.cloudx.sdk.internal.appsetid

import android.content.Context
import io.cloudx.sdk.internal.util.ContextSingleton

/**
 * Written from its callers (createConfigRequest, CXSdk's warm-up): the app set id. Google Play
 * services' appset library is not in this build, so there is no id (null).
 */
internal class AppSetIdProvider(@Suppress("unused") private val context: Context) {

    fun warmUp() {}

    suspend fun getAppSetId(): String? = null

    companion object {
        private val singleton = ContextSingleton { context: Context -> AppSetIdProvider(context.applicationContext) }

        fun instance(context: Context): AppSetIdProvider = singleton.get(context)
    }
}
