/*
 * Parcelable pair of an app-name string resource and a suffix, which defaults to PRO.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import subscription.AppNameSuffix

@Parcelize
data class AppName(
    @StringRes val resId: Int,
    val suffix: AppNameSuffix = AppNameSuffix.PRO,
) : Parcelable
