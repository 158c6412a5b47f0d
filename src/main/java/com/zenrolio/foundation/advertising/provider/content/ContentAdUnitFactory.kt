package com.zenrolio.foundation.advertising.provider.content

/** Creates a controller's content ad units, the regular and the static one (lost name, written from unnamed.AdUnitFactory). */
interface ContentAdUnitFactory {
    fun create(): Any?

    fun createStatic(): Any?
}
