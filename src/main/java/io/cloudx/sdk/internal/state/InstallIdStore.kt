package io.cloudx.sdk.internal.state

import android.content.Context

/**
 * Written from InstallIdProvider, its caller: a store that keeps the install id beyond the app's
 * own SharedPreferences.
 */
internal interface InstallIdStore {
    suspend fun retrieve(): String?
    suspend fun store(id: String)
}

/**
 * The store InstallIdProvider uses by default, named for Google's Block Store. That library is
 * not in this build, so nothing is kept outside the app: [retrieve] finds no id and [store]
 * keeps none, and InstallIdProvider relies on its SharedPreferences copy.
 */
internal class BlockStoreInstallIdStore(@Suppress("unused") private val context: Context) : InstallIdStore {
    override suspend fun retrieve(): String? = null
    override suspend fun store(id: String) {}
}
