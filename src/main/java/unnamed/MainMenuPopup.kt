/*
 * Builds a popup menu with share and delete rows from an inflated layout, anchored to a given
 * view. The constructor measures the content, configures the PopupWindow and wires each row to its
 * callback field. Callers assign shareCallback and deleteCallback afterwards.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import zenvetec.mobile.magnifier.R

class MainMenuPopup(val context: Context, val anchor: View) {
    val popupWindow = PopupWindow()
    val inflatedContent: View = LayoutInflater.from(context).inflate(
        R.layout.main_menu_view,
        null
    )
    val shareItem: ViewGroup
    val deleteItem: ViewGroup

    var shareCallback: MenuCallback? = null
    var deleteCallback: MenuCallback? = null

    init {
        // Clip the content to its outline
        inflatedContent.clipToOutline = true

        // Measure the content and set up the popup window
        inflatedContent.measure(
            View.MeasureSpec.makeMeasureSpec(context.resources.displayMetrics.widthPixels, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(context.resources.displayMetrics.heightPixels, View.MeasureSpec.UNSPECIFIED)
        )
        // The content was measured beforehand with the screen size as an unconstrained hint, so
        // its measured size is available before the popup is shown.
        popupWindow.contentView = inflatedContent
        popupWindow.width = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.height = WindowManager.LayoutParams.WRAP_CONTENT
        popupWindow.isFocusable = true
        // A missing menu background drawable fails construction with an exception instead of
        // leaving the popup without a background.
        popupWindow.setBackgroundDrawable((ContextCompat.getDrawable(context, R.drawable.bg_menu_view) ?: error("Required value was null.")))

        // Bind the views
        shareItem = inflatedContent.findViewById<ViewGroup>(R.id.share_item)!!
        deleteItem = inflatedContent.findViewById<ViewGroup>(R.id.delete_item)!!
        // Each lambda reads its callback field only when it runs, so callbacks set after
        // construction are used, and a null callback makes the tap do nothing.
        bindClick({ shareCallback?.invoke() }, shareItem)
        bindClick({ deleteCallback?.invoke() }, deleteItem)
    }

}
