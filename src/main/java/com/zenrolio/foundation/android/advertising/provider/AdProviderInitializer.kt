package com.zenrolio.foundation.android.advertising.provider

import android.content.Context

/**
 * A network's start-up hook (lost name, written from the networks' provider initializers):
 * configure registers what the network's SDK start does.
 */
abstract class AdProviderInitializer {
    abstract fun configure(context: Context)
}
