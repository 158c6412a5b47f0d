package zenvetec.mirror.databinding

import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import com.zenrolio.mirror.dialog.selector.FilterSelectorView
import zenvetec.mobile.magnifier.R

/**
 * Written from its caller (MultiCaseTask 5, the preview's filters button): the gallery preview's
 * filter views under the first commit's binding names; GalleryPreviewActivity adds these views
 * itself, so the binding is made over them.
 */
class ActivityPreviewPagerBinding(
    private val rootView: View,
    val filtersPanel: FilterSelectorView,
    val filtersOverlay: View,
    val filtersButton: ImageButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The top-inset guide and the bottom-inset spacer (InsetsLambda 1): structural views of the layout. */
    val topInsetGuide: Guideline get() = rootView.findViewById<Guideline>(R.id.top_inset_guide)!!
    val bottomInsetView: View get() = rootView.findViewById<View>(R.id.bottom_inset_view)!!
}
