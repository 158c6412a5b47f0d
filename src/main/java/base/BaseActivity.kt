package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Common base of the app's screens. */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each fragment attached to this screen is handed to onFragmentAttached (ImageViewerActivity's pages).
        supportFragmentManager.addFragmentOnAttachListener { _, fragment -> onFragmentAttached(fragment) }
        super.onCreate(savedInstanceState)
    }

    /** A fragment was attached to this screen. */
    open fun onFragmentAttached(fragment: Fragment) = Unit

    /** The screen's views are set up (after setContentView). */
    open fun initViews() = Unit
}
