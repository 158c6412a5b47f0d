package com.zenrolio.foundation.advertising.configuration

/**
 * A banner configuration of a mediating network (lost name, written from the AdMob and MoPub
 * configurations): it can be copied under another settings name.
 */
abstract class MediatorAdUnitConfiguration(adUnitId: String, options: AdUnitOptions) :
    AdUnitConfiguration(adUnitId, options) {

    abstract fun reconfigureWithName(name: String): MediatorAdUnitConfiguration
}
