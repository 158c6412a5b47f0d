package adproviders

import android.app.Activity

/** A network SDK's start, run with an activity and the user's consent (lost name, written from the Vungle provider initializer). */
interface SdkInitializer {
    suspend fun initialize(activity: Activity, consent: Boolean)
}
