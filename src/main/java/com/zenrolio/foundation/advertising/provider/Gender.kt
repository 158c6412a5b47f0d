package com.zenrolio.foundation.advertising.provider

/** The user's gender as ad targeting knows it (lost name, written from AdMarvelAdWrapper). */
enum class Gender { UNKNOWN, MALE, FEMALE }
