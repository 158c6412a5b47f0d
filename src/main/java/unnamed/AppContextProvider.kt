package unnamed

/**
 * The running promo offer, as the paywall's config builder asks for it (the second flag of
 * SubscriptionConfigs.createSubscriptionConfig picks the discount screen while an offer runs).
 */
object AppContextProvider {
    /** Where the running promo offer comes from; none until a promotion sets it. */
    @JvmStatic
    var subscriptionCallback: PromoOfferSource? = null

    /** Whether a promo offer runs now, so the discount screen is shown. */
    @JvmStatic
    fun get(): Boolean = (subscriptionCallback?.promoOffer?.timestamp ?: 0L) > System.currentTimeMillis()
}

/** Holds the promo offer a promotion started. */
interface PromoOfferSource {
    val promoOffer: PromoOffer?
}

/** A promo offer, known by the time it ends (milliseconds). */
class PromoOffer(val timestamp: Long) {
    companion object {
        /** The offer assumed when none is given: it ends a day from now (guessed; nothing names it). */
        val default: PromoOffer
            get() = PromoOffer(System.currentTimeMillis() + 24 * 60 * 60 * 1000L)
    }
}
