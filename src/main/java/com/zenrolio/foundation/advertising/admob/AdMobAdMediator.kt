package com.zenrolio.foundation.advertising.admob

import com.zenrolio.foundation.advertising.admob.mediation.IMediatedAdHelper
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration

/**
 * The AdMob mediator's helpers for the ads it mediates through custom adapters (lost name, written
 * from BaseAdMobAdapter): each is found by a request keyword, the adapter's configuration class and
 * the label of the server parameters.
 */
object AdMobAdMediator {
    class Key(val keyword: String, val mediatedAdType: Class<out AdUnitConfiguration>, val label: String) {
        override fun equals(other: Any?) =
            other is Key && other.keyword == keyword && other.mediatedAdType == mediatedAdType && other.label == label

        override fun hashCode() = (keyword.hashCode() * 31 + mediatedAdType.hashCode()) * 31 + label.hashCode()
    }

    val helpers = mutableMapOf<Key, IMediatedAdHelper<*>>()

    /** The helper registered under one of the keywords for this type and label, or null. */
    @JvmStatic
    fun getMediatedAdHelper(
        keywords: Set<String>?,
        mediatedAdType: Class<out AdUnitConfiguration>,
        label: String,
    ): IMediatedAdHelper<*>? =
        keywords.orEmpty().firstNotNullOfOrNull { helpers[Key(it, mediatedAdType, label)] }
}
