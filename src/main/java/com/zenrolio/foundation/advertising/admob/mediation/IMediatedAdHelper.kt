package com.zenrolio.foundation.advertising.admob.mediation

/** The mediator's side of one ad mediated through an AdMob adapter (lost name, written from BaseAdMobAdapter). */
interface IMediatedAdHelper<T> {
    /** Whether the ad stack is paused, so requests must fail. */
    val isPaused: Boolean
}
