/*
 * A RecyclerView adapter that shows a fixed list of purchase features, one row per entry. Each row
 * is inflated from item_purchase_feature and wrapped in a holder whose view binding is created
 * lazily. On bind, two text views in that binding are filled from the feature at the row's
 * position.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.FragmentViewBinder
import com.zenrolio.foundation.android.userinteraction.databinding.ItemPurchaseFeatureBinding
import delegates.ViewBindingDelegates
import zenvetec.mobile.magnifier.R

class PurchaseFeatureAdapter(private val features: List<PurchaseFeature>) :
    RecyclerView.Adapter<PurchaseFeatureAdapter.FeatureViewHolder>() {
    class FeatureViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {
        /**
         * The binding is built on first access from the holder's itemView, not during inflation.
         */
        val binding by ViewBindingDelegates.viewBinding(this) {
            FragmentViewBinder(ItemPurchaseFeatureBinding::class.java).bind(itemView)
        }
    }

    override fun getItemCount() = features.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself. checkNotNull throws
        // IllegalStateException if inflation returns null.
        return FeatureViewHolder(
            checkNotNull(
                inflater.inflate(
                    R.layout.item_purchase_feature,
                    parent,
                    false,
                ),
            ),
        )
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        with(holder.binding) {
            summary.setText(features[position].title)
            description.setText(features[position].summary)
        }
    }
}
