package base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Common base of the app's screens; a non-zero [contentLayoutId] is set as the content view. */
open class BaseActivity @JvmOverloads constructor(@LayoutRes contentLayoutId: Int = 0) : AppCompatActivity(contentLayoutId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each fragment attached to this screen is handed to onFragmentAttached (ImageViewerActivity's pages).
        supportFragmentManager.addFragmentOnAttachListener { _, fragment -> onFragmentAttached(fragment) }
        super.onCreate(savedInstanceState)
    }

    /** A fragment was attached to this screen. */
    open fun onFragmentAttached(fragment: Fragment) = Unit

    /** The screen's views are set up (after setContentView). */
    open fun initViews() = Unit

    /** Sets up the screen's ads; runs from [onViewsReady]. */
    open fun setupAds() {
    }

    /** Called by a screen once its views are set. */
    fun onViewsReady() = setupAds()
}
