/*
 * Shows a list of purchase features in a RecyclerView, one row per entry, with each row showing
 * that entry's title and summary. onCreateViewHolder inflates the item_purchase_feature layout and
 * wraps it in a ViewHolder. onBindViewHolder reads the entry at the given position and writes it
 * into the row through the holder's binding. The list given to the constructor is the only state,
 * and getItemCount reports its size.
 */
package com.zenrolio.foundation.android.userinteraction.purchase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.databinding.ItemPurchaseFeatureBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import delegates.ViewBindingDelegates;

import zenvetec.mobile.magnifier.R;

import unnamed.PurchaseFeature;

public final class PurchaseFeaturesAdapter extends RecyclerView.Adapter<PurchaseFeaturesAdapter.ViewHolder> {
    /**
     * Held by reference and not copied, so positions index straight into the caller's list.
     */
    private final List<PurchaseFeature> features;

    public PurchaseFeaturesAdapter(List<PurchaseFeature> list) {
        Intrinsics.checkNotNullParameter(list, "features");
        this.features = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // The entry is looked up once for the title and again for the summary, and position must
        // lie in 0..size-1 or get throws.
        viewHolder.getBinding().title.setText(this.features.get(position).getTitle());
        viewHolder.getBinding().summary.setText(this.features.get(position).getSummary());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(this)");
        // With attachToRoot false, the row takes its layout params from the parent but is not
        // added to it, because RecyclerView adds rows itself.
        View inflate = from.inflate(R.layout.item_purchase_feature, viewGroup, false);
        if (inflate != null) {
            return new ViewHolder(inflate);
        }
        throw new IllegalStateException("Required value was null.".toString());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.features.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Reads go through this delegate, which was built with a provider that binds this holder's
         * itemView.
         */
        private final ReadOnlyProperty binding$delegate;
        public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(ViewHolder.class, "binding", "getBinding()Lcom/zenrolio/foundation/android/userinteraction/databinding/ItemPurchaseFeatureBinding;", 0))};

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.binding$delegate = ViewBindingDelegates.viewBinding(this, new ViewHolderBindingProvider(this));
        }

        public final ItemPurchaseFeatureBinding getBinding() {
            // getValue receives the holder and the binding property reference from
            // $$delegatedProperties.
            return (ItemPurchaseFeatureBinding) this.binding$delegate.getValue(this, $$delegatedProperties[0]);
        }
    }
}
