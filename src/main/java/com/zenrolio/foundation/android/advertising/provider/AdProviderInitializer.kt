package com.zenrolio.foundation.android.advertising.provider

import android.content.Context
import androidx.startup.Initializer

/**
 * A network's start-up hook (lost name, written from the networks' provider initializers):
 * configure registers what the network's SDK start does. DynamicModuleManager starts each one
 * through androidx.startup once the ads module is installed.
 */
abstract class AdProviderInitializer : Initializer<Unit> {
    abstract fun configure(context: Context)

    override fun create(context: Context) = configure(context)

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
