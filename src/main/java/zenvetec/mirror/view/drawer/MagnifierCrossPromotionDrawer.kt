/*
 * Extends the cross-promotion drawer layout so that its open and close events reach
 * onDrawerOpenListener. Once it is attached to a window, it waits until the view tree's lifecycle
 * is resumed and its second child holds views. It then adds a drawer listener that writes a
 * StateFlow, and a collector in that lifecycle scope passes each distinct value to the callback.
 */
package zenvetec.mirror.view.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zenrolio.foundation.android.userinteraction.drawer.CrossPromotionDrawerLayout
import defaults.DrawerDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MagnifierCrossPromotionDrawer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.drawerlayout.R.attr.drawerLayoutStyle
) : CrossPromotionDrawerLayout(context, attrs, defStyleAttr) {
    /**
     * Starts at true, so the collector first delivers true before any close event. Writing the
     * value it already holds emits nothing.
     */
    private val drawerOpenState: MutableStateFlow<Boolean> = MutableStateFlow(true)

    val drawerItems = DrawerDefaults.items

    var onTutorialClickListener: (() -> Unit)? = null
    var onPrivacyClickListener: (() -> Unit)? = null
    var onAboutClickListener: (() -> Unit)? = null
    var onGalleryClickListener: (() -> Unit)? = null
    var onPrivacyPolicyItemReady: ((view: View) -> Unit)? = null
    var onDrawerOpenListener: ((isOpen: Boolean) -> Unit)? = null
    var onFeedbackClickListener: ((view: View) -> Unit)? = null
    var onSettingsClickListener: ((view: View) -> Unit)? = null

    /**
     * Takes the caller's coroutine scope as receiver, so the collector runs in the lifecycle scope
     * it is launched from.
     */
    private fun CoroutineScope.setupStates() {
        addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                drawerOpenState.value = true
            }

            override fun onDrawerClosed(drawerView: View) {
                drawerOpenState.value = false
            }
        })
        drawerOpenState.onEach { isOpen ->
            onDrawerOpenListener?.invoke(isOpen)
        }.launchIn(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Needs at least two children, with the second being a ViewGroup, or this throws.
        val container = getChildAt(1) as ViewGroup
        if (container.childCount != 0) {
            // With no lifecycle owner in the view tree, no drawer listener is added and the
            // callback is never called.
            findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
                lifecycleOwner.lifecycleScope.launchWhenResumed {
                    setupStates()
                }
            }
        } else {
            findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
                lifecycleOwner.lifecycleScope.launchWhenResumed {
                    // The drawer content is not inflated yet; wait until it has children
                    while (container.childCount == 0) {
                        // Checks once per frame until the content has children.
                        awaitFrame()
                    }
                    setupStates()
                }
            }
        }
    }
}
