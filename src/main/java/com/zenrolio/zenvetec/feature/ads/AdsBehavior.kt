package com.zenrolio.zenvetec.feature.ads

/** How the app's ads behave (lost name, written from BannerControllerFactoryReference; no member is called). */
class AdsBehavior
