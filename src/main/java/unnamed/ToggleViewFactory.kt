package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig

/**
 * Makes the paywall's toggle view (the lost interface, written from TrialToggleViewFactory, which
 * implements it).
 */
interface ToggleViewFactory {
    fun createView(context: Context, parent: FrameLayout, subscriptionConfig: SubscriptionConfig): View
}
