package com.zenrolio.foundation.android.userinteraction.subscription

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import extensions.argument
import feedback.FeedbackControl
import unnamed.SubscriptionLambda

/**
 * Another version's paywall fragment (lost; written from SubscriptionLambda, its merged factory and
 * click lambda): it holds its config, the view model that SubscriptionLambda's branch 0 builds, and
 * the haptic feedback of its buttons. Nothing shows it.
 */
class SubscriptionFragment : Fragment() {
    private var configArgument: SubscriptionConfig by argument()

    private val lazyViewModel: SubscriptionViewModel by viewModels { SubscriptionLambda(this, 0).invoke() as ViewModelProvider.Factory }

    /** The buttons' vibration and sound, as the config sets them. */
    val hapticFeedback = FeedbackControl()

    fun getConfig(): SubscriptionConfig = configArgument

    fun getViewModel(): SubscriptionViewModel = lazyViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hapticFeedback.setup(getConfig().vibrationEnabled, getConfig().soundEnabled)
    }
}
