package adproviders

import android.app.Activity

/** An action the provider registry runs with an activity (lost name, written from the in-house provider initializer). */
interface InitializationAction {
    suspend fun initialize(activity: Activity)
}
