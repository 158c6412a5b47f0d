package com.zenrolio.foundation.android.advertising.provider

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.startup.Initializer

/**
 * A network's start-up hook (lost name, written from the networks' provider initializers):
 * configure registers what the network's SDK start does. DynamicModuleManager starts each one
 * through androidx.startup once the ads module is installed.
 */
abstract class AdProviderInitializer : Initializer<Any> {
    abstract fun configure(context: Context)

    override fun create(context: Context): Any = configure(context)

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    /** The application's manifest meta-data (empty when it has none). */
    protected fun getManifestMetadata(context: Context): Bundle =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: Bundle()
}
