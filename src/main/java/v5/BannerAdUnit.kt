package v5

/** A banner unit that an AdMob adapter fills (lost name, written from BaseAdMobAdapter, which names it only as a type). */
interface BannerAdUnit
