/*
 * Declares a mediator that takes ad unit logics and prepares, shows, hides, pauses, resumes and
 * destroys ads, and exposes ready and displayed events.
 */
package com.zenrolio.foundation.advertising.mediation;

import am.Event;

import com.zenrolio.foundation.advertising.provider.IAdUnitLogic;

public interface IAdUnitMediator {

    Event getAdDisplayed();

    Event getAdReady();

    void add(IAdUnitLogic adUnitLogic);

    void destroyAds();

    void hideAds(boolean hide);

    void pauseAds();

    void prepareNextAd();

    void resumeAds();

    void showPreparedAd();
}
