package com.zenrolio.foundation.advertising.provider

/** An ad unit that a mediator holds (lost name, written from IAdUnitMediator, which calls no member). */
interface IAdUnitLogic {
    // Read by the ad usage loggers.
    val settingsName: String

    val adUnitId: String?

    /** The mediated network's ad type, or null when the unit is not mediated. */
    val mediatedAdType: String?
}
