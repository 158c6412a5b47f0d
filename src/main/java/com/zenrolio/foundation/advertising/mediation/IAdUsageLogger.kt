package com.zenrolio.foundation.advertising.mediation

import com.zenrolio.foundation.advertising.provider.IAdUnitLogic

/** What a banner mediator reports about its ad units (lost name, written from BaseAdUsageLogger and SimpleAdUsageLogger). */
interface IAdUsageLogger {
    fun logAdDisplayed(adUnit: IAdUnitLogic)

    fun logAdExpanded(adUnit: IAdUnitLogic, mediatedAdName: String?)

    fun logAdFailed(adUnit: IAdUnitLogic, errorDescription: String?)

    fun logAdLoaded(adUnit: IAdUnitLogic, mediatedAdName: String?)

    fun logAdMissedCycle()

    fun logAdRequested(adUnit: IAdUnitLogic)

    fun logEndInitializeAds()

    fun logInternalError(error: String, e: Throwable)

    fun logStartInitializeAds()

    fun logUpdateMediatedProviderStatus(providerType: String, adUnitName: String, adStatus: AdStatus)

    fun pause()
}
