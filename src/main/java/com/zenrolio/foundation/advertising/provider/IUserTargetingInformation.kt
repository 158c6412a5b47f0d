package com.zenrolio.foundation.advertising.provider

import com.zenrolio.foundation.advertising.location.Location

/**
 * What the ads may know of the user (lost name, written from the AdMarvel wrappers): a location
 * that a given network may use, if any, and the gender.
 */
interface IUserTargetingInformation {
    fun getLocationForProvider(providerName: String): Location?

    val gender: Gender

    companion object {
        /** Nothing known of the user: no location, the gender unknown. */
        @JvmField
        val NONE: IUserTargetingInformation = object : IUserTargetingInformation {
            override fun getLocationForProvider(providerName: String): Location? = null

            override val gender: Gender = Gender.UNKNOWN
        }
    }
}
