package com.zenrolio.foundation.advertising.provider.content

/** Why an ad unit failed (lost name, written from its callers). */
enum class AdError { NO_FILL, INTERNAL_ERROR }
