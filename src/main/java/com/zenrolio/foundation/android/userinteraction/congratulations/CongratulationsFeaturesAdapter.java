/*
 * RecyclerView adapter that shows one row per string, using the congratulations feature item
 * layout. `onCreateViewHolder` inflates a row and wraps it in a `ViewHolder`. The holder creates
 * its binding through `CongratulationsBindingFactory` the first time it is asked for it, and
 * `onBindViewHolder` writes the string at that position into `featureText`. The list is kept by
 * reference, so changing it later needs the usual notify calls to refresh.
 */
package com.zenrolio.foundation.android.userinteraction.congratulations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.congratulations.databinding.ItemCongratulationsFeatureBinding;

import java.util.List;
import runtime.Checks;

import zenvetec.mobile.magnifier.R;

public final class CongratulationsFeaturesAdapter extends RecyclerView.Adapter<CongratulationsFeaturesAdapter.ViewHolder> {
    /**
     * Row texts; their count and order decide the list's rows.
     */
    private final List<String> items;

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final CongratulationsBindingFactory bindingFactory;
        /**
         * Null until `getBinding` is first called.
         */
        private ItemCongratulationsFeatureBinding binding;

        public ViewHolder(View view) {
            super(view);
            Checks.checkParameterNotNull(view, "itemView");
            this.bindingFactory = new CongratulationsBindingFactory(this);
        }

        public final ItemCongratulationsFeatureBinding getBinding() {
            // Bound once, on first use
            if (this.binding == null) {
                this.binding = (ItemCongratulationsFeatureBinding) this.bindingFactory.invoke(this);
            }
            return this.binding;
        }
    }

    public CongratulationsFeaturesAdapter(List<String> list) {
        Checks.checkParameterNotNull(list, "items");
        this.items = list;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size at the moment RecyclerView asks.
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Checks.checkParameterNotNull(viewHolder, "holder");
        // The position indexes `items` directly, so it must be below the current list size.
        viewHolder.getBinding().featureText.setText(this.items.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Checks.checkParameterNotNull(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Checks.checkExpressionNotNull(context, "context");
        LayoutInflater inflater = LayoutInflater.from(context);
        Checks.checkExpressionNotNull(inflater, "from(this)");
        // Inflated with `attachToRoot` false because RecyclerView adds the row to the parent
        // itself.
        View view = inflater.inflate(R.layout.item_congratulations_feature, viewGroup, false);
        if (view == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        return new ViewHolder(view);
    }
}
