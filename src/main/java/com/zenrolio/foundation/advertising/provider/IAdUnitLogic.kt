package com.zenrolio.foundation.advertising.provider

/** An ad unit that a mediator holds (lost name, written from IAdUnitMediator, which calls no member). */
interface IAdUnitLogic
