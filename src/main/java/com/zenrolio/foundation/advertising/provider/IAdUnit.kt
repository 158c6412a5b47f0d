package com.zenrolio.foundation.advertising.provider

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration

/** A network's banner unit (lost name, written from the banner units): the configuration class it serves. */
interface IAdUnit {
    fun getConfigurationClassType(): Class<out AdUnitConfiguration>
}
