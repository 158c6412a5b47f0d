package ads

/** Hears of an interstitial mediator's show (lost name, written from IInterstitialMediator, which calls no member). */
interface AdDisplayListener
