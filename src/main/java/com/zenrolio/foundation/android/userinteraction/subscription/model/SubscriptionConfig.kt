package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The subscription screen's configuration, handed on by the text screens (SUBSCRIPTION_CONFIG).
 * Its content is built by SubscriptionConfigs, which waits with the subscription screens; until
 * then it carries nothing.
 */
@Parcelize
class SubscriptionConfig : Parcelable
