package com.zenrolio.foundation.advertising.inhouse

/**
 * The factory class of in-house ad units (lost name, written from InHouseProviderInitializer, which
 * registers it for InHouseAdUnitConfiguration; nothing calls a member of it).
 */
class InHouseAdUnitFactory
