package rating.screen.ui.helpers.internal

import android.widget.ImageView
import zenvetec.mirror.utils.abConfig.rating.RatingScreenAb

/**
 * Lost name, written from its caller (RatingScreenAb): fills a chosen star with the colour of the
 * screen's button for the current rating (negative below 3, positive from 3).
 */
class StarFillRunnable(private val star: ImageView, private val activity: RatingScreenAb) : Runnable {
    override fun run() {
        star.setColorFilter(activity.buttonBackground.defaultColor)
    }
}
