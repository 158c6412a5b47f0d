package com.zenrolio.foundation.android.userinteraction.subscription.view

/** A price button's state (the lost enum, written from PriceButton.setSelected). */
enum class ButtonState { NORMAL, SELECTED }
