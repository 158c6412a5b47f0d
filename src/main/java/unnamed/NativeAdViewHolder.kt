package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.foundation.advertising.provider.content.NativeAdInfo

/**
 * The holder of a native ad row shown at [placement] (`PreviewItemAdapter`'s view type 2). Lost
 * name, written from the adapter: [bindAd] puts the ad's view into the row and says whether it did.
 */
class NativeAdViewHolder(view: View, @JvmField val placement: AdPlacement) : RecyclerView.ViewHolder(view) {
    fun bindAd(ad: NativeAdInfo): Boolean {
        val container = itemView as? ViewGroup ?: return false
        container.removeAllViews()
        container.addView(ad.createView(container.context))
        return true
    }
}
