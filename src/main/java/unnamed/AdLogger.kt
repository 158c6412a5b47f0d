package unnamed

import android.util.Log

/** Logs each ad shown, with its placement and network (lost name, written from InterstitialAdListener2). */
object AdLogger {
    @JvmStatic
    fun log(placement: String?, networkName: String, type: AdType2) {
        Log.i("AdLogger", "$type shown at $placement by $networkName")
    }
}
