package app

import appopen.AppOpenAdShowListener

/**
 * The listener of one app-open show (lost name, written from AppLovinAppOpenAdUnit): when the ad
 * was displayed and whether it was clicked.
 */
open class AppOpenAdShowCallback : AppOpenAdShowListener {
    var displayTime = 0L
    var clicked = false
}
