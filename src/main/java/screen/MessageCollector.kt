package screen

import android.widget.Toast
import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mobile.magnifier.R

/** Tells the user that the light was turned on; turning it off needs no message. */
class MessageCollector(private val activity: MainActivity) : suspend (Boolean) -> Unit {
    override suspend fun invoke(lightOn: Boolean) {
        if (lightOn) {
            Toast.makeText(activity, R.string.light_on, Toast.LENGTH_SHORT).show()
        }
    }
}
