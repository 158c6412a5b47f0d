package com.zenrolio.foundation.advertising.provider

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration

/** Builds a network's banner unit from its configuration (lost name, written from the unit factories). */
interface IAdUnitFactory<T : AdUnitConfiguration> {
    fun create(configuration: T?): IAdUnit
}
