package ba

import ki.c_2

/**
 * Analytics settings built from the tracking settings.
 */
class j_2(val trackingSettings: c_2)
