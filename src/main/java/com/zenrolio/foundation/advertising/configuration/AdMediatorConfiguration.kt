package com.zenrolio.foundation.advertising.configuration

/** The ad units a mediator runs for one location and size (lost name, written from IAdConfiguration; no member is called). */
class AdMediatorConfiguration
