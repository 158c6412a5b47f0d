package com.zenrolio.foundation.advertising.provider

/** An ad unit that an [IAdUnitFactory] builds (lost name, written from provider.AdUnitFactory; no member is called). */
interface IAdUnit
