/*
 * Lists feature strings in a RecyclerView, with one item_subscription_feature row per element,
 * showing its text. Holders carry no binding state, and getBinding rebuilds the binding from
 * itemView whenever bind needs it.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ItemSubscriptionFeatureBinding;

import java.util.List;
import java.util.Objects;

import runtime.Checks;

import zenvetec.mobile.magnifier.R;

public final class SubscriptionFeaturesAdapter extends RecyclerView.Adapter<SubscriptionFeaturesAdapter.ViewHolder> {

    private final List<String> featuresList;

    /**
     * The caller's list is stored by reference, so the adapter must be notified after that list
     * changes.
     */
    public SubscriptionFeaturesAdapter(final List<String> featuresList) {
        super();
        Checks.checkParameterNotNull(featuresList, "featuresList");
        this.featuresList = featuresList;
    }

    @Override
    public int getItemCount() {
        return featuresList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Checks.checkParameterNotNull(holder, "holder");
        holder.bind(featuresList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        Checks.checkParameterNotNull(parent, "parent");

        Context context = parent.getContext();
        Checks.checkExpressionNotNull(context, "context");

        LayoutInflater inflater = LayoutInflater.from(context);
        Checks.checkExpressionNotNull(inflater, "from(this)");

        // attachToRoot is false so the RecyclerView can add the row itself. The parent still
        // provides layout params.
        View view = inflater.inflate(R.layout.item_subscription_feature, parent, false);
        if (view == null) {
            throw new IllegalStateException("Required value was null.");
        }
        return new ViewHolder(view);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(final View view) {
            super(view);

            Checks.checkParameterNotNull(view, "view");
        }

        /**
         * Calls the generated bind on itemView each time, which looks up the views again and
         * returns a new ItemSubscriptionFeatureBinding. No instance is kept between calls.
         */
        private ItemSubscriptionFeatureBinding getBinding() {
            return ItemSubscriptionFeatureBinding.bind(itemView);
        }

        public final void bind(final String item) {
            Checks.checkParameterNotNull(item, "item");
            // The element is shown verbatim as the row's text.
            getBinding().text.setText(item);
        }
    }
}
