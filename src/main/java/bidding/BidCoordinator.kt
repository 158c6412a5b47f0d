package bidding

/** The bids of a unit's networks (lost name, written from AppLovinInterstitialAdConfiguration, which calls no member). */
class BidCoordinator
