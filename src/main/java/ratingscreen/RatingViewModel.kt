package ratingscreen

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import unnamed.BaseApplication

/**
 * The rating screen's model (lost name, written from RatingScreen3): a click on rate opens the
 * store page of [appId].
 */
class RatingViewModel(val appId: String) : ViewModel() {
    fun onRateClick() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appId"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            BaseApplication.getInstance().startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            // No store app: nothing opens.
        }
    }
}
