package adproviders

import android.app.Activity

/** A network's SDK start, run with an activity and the test-mode flag (lost name, written from the AdMob adapters' provider initializers). */
interface ProviderInitializer {
    suspend fun initialize(activity: Activity, testMode: Boolean)
}
