package com.zenrolio.foundation.advertising.provider

import com.zenrolio.foundation.advertising.location.Location

/**
 * What the ads may know of the user (lost name, written from the AdMarvel wrappers): a location
 * that a given network may use, if any, and the gender.
 */
interface IUserTargetingInformation {
    fun getLocationForProvider(providerName: String): Location?

    val gender: Gender
}
