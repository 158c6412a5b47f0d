package com.zenrolio.foundation.advertising.configuration

/** The size class of the space an ad gets (lost name, written from IAdConfiguration; no member is called). */
class AdSizeClass
