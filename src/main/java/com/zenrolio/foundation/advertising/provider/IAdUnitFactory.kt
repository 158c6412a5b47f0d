package com.zenrolio.foundation.advertising.provider

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration

/** Builds the ad unit of a configuration (lost name, written from provider.AdUnitFactory). */
interface IAdUnitFactory {
    fun create(adConfig: AdUnitConfiguration): IAdUnit?
}
