package io.cloudx.sdk.adapter

import android.app.Activity

/**
 * What an ad adapter is given to show an ad: the Activity it presents the ad from.
 */
interface CloudXAdapterShowParams {
    val activity: Activity
}
