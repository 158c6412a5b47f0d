package adproviders

import android.app.Activity

/** A network's SDK start, run with an activity and the consent result (lost name, written from the Vungle provider initializer). */
interface SdkInitializer {
    suspend fun initialize(activity: Activity, consent: Boolean)
}
