package com.zenrolio.foundation.advertising

/** Where an ad unit runs (lost name, written from the AppLovin interstitial); its callers call no member of it. */
interface IAdExecutionContext
