package com.zenrolio.zenvetec.feature.ads

/** The app's ad manager of another generation (lost name, written from BannerControllerFactoryReference; no member is called). */
class AdvancedAdManager
