package zenvetec.mirror.utils.abConfig.rating

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import zenvetec.mobile.magnifier.R

// Lost names, written from their caller (RatingScreenAb): the sheet's fireworks over the fifth star
// and the face's entrance.

/** Shows the fireworks view of [activity]'s sheet and plays its animation. */
fun startFireworks(activity: Activity) {
    val fireworks = androidx.core.app.ActivityCompat.requireViewById<LottieAnimationView>(activity, R.id.fireworks)
    fireworks.visibility = View.VISIBLE
    fireworks.playAnimation()
}

/** The face grows in from 0.7x to its full size. */
@Suppress("UNUSED_PARAMETER")
fun ImageView.animateFace(activity: Activity) {
    scaleX = 0.7f
    scaleY = 0.7f
    animate().scaleX(1f).scaleY(1f).setDuration(150L).start()
}
