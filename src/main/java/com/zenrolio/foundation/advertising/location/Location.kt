package com.zenrolio.foundation.advertising.location

/** A place given to an ad network for targeting (lost name, written from AdMarvelAdWrapper). */
class Location(val latitude: Double, val longitude: Double)
