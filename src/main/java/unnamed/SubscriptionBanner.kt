package unnamed

import android.app.Activity

/**
 * A banner that offers the subscription (lost; written from its subclass SubscriptionBannerHandler):
 * whether it is to show, what its click does, and opening the paywall for a placement.
 */
abstract class SubscriptionBanner {
    abstract fun isAvailable(): Boolean

    abstract fun onBannerClick(activity: Activity, subscriptionCallback: SubscriptionCallback)

    abstract fun openSubscription(activity: Activity, placement: String)
}
