package base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/** Common base of the app's screens; a non-zero [contentLayoutId] is set as the content view. */
open class BaseActivity @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) : AppCompatActivity(contentLayoutId) {

    /** Sets up the screen's ads; runs from [onViewsReady]. */
    open fun setupAds() {
    }

    /** Called by a screen once its views are set. */
    fun onViewsReady() = setupAds()
}
