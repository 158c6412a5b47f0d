package com.zenrolio.foundation.advertising.configuration

import android.app.Activity
import com.zenrolio.foundation.advertising.provider.content.ContentAdUnit
import e8.AdSizeDp
import w6.UsageLogger

/**
 * One ad network's banner unit: its ad unit id and options (lost name, written from its subclasses
 * and callers). Each network registers the factory class that builds its units for its
 * configuration class.
 */
abstract class AdUnitConfiguration(val adUnitId: String, private val options: AdUnitOptions) {

    abstract val id: String

    abstract val actualAdSize: AdSizeDp?

    /** A new configuration of the same unit whose options carry the given show rate and timeout. */
    abstract fun reconfigureWithShowRate(showRate: Float, softTimeoutSeconds: Int): AdUnitConfiguration?

    val showRate: Float get() = options.showRate

    val softTimeoutSeconds: Int get() = options.softTimeoutSeconds

    val fixedSizeDp: AdSizeDp? get() = options.fixedSizeDp

    /** The name the settings know this unit by: the options' name, else the id. */
    val settingsName: String get() = options.name ?: id

    /** The factory class registered for this configuration's class, or null. */
    val factoryClass: Class<*>? get() = providers[javaClass]

    /** The full-screen unit of this configuration, for an activity; by default there is none. */
    open fun createAdUnit(activity: Activity, usageLogger: UsageLogger): ContentAdUnit? = null

    /** The static full-screen unit of this configuration; by default there is none. */
    open fun createStaticAdUnit(usageLogger: UsageLogger): Any? = null

    /** This unit for the given space; by default it is unchanged. */
    open fun optimizedForSpace(maxSpace: AdSizeDp): AdUnitConfiguration = this

    protected fun reconfigureWithOptions(showRate: Float, softTimeoutSeconds: Int): AdUnitOptions =
        AdUnitOptions(options.name, showRate, softTimeoutSeconds, options.fixedSizeDp)

    protected fun reconfigureWithSize(fixedSizeDp: AdSizeDp): AdUnitOptions =
        AdUnitOptions(options.name, options.showRate, options.softTimeoutSeconds, fixedSizeDp)

    companion object {
        @JvmField val ADSIZE_320x50 = AdSizeDp(320, 50)
        @JvmField val ADSIZE_600x90 = AdSizeDp(600, 90)

        private val providers = mutableMapOf<Class<*>, Class<*>>()

        /** Of the sizes that fit in the space, the widest, then the tallest; null when none fits. */
        fun selectBestSize(space: AdSizeDp, vararg sizes: AdSizeDp): AdSizeDp? =
            sizes.filter { it.height <= space.height && it.width <= space.width }.maxWithOrNull(compareBy({ it.width }, { it.height }))

        @JvmStatic
        fun registerProvider(configurationClass: Class<out AdUnitConfiguration>, factoryClass: Class<*>) {
            providers[configurationClass] = factoryClass
        }
    }
}
