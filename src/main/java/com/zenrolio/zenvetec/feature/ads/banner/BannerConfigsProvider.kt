package com.zenrolio.zenvetec.feature.ads.banner

/** Supplies the banner configurations (lost name, written from BannerControllerFactoryReference; no member is called). */
class BannerConfigsProvider
