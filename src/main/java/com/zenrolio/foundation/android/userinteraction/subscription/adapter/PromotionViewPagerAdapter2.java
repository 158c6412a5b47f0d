/*
 * Feeds a RecyclerView-based pager from a list of PromotionView items, one page per element, using
 * the item_promotion_features2 layout. Creating a holder inflates that layout. Binding then gives
 * the element at the requested position to the holder, which fills an image and two text views.
 * Every view lookup goes through getBinding, which asks a read-only delegate for the
 * ItemPromotionFeatures2Binding, keyed by a property reference stored in a static array.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ItemPromotionFeatures2Binding;
import com.zenrolio.foundation.android.userinteraction.subscription.model.PromotionView;

import java.util.List;
import java.util.Objects;

import bindings.FragmentViewBinder;

import delegates.ViewBindingDelegates;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import runtime.Checks;


import zenvetec.mobile.magnifier.R;

import kotlin.properties.ReadOnlyProperty;

import kotlin.reflect.KProperty;

public final class PromotionViewPagerAdapter2 extends RecyclerView.Adapter<PromotionViewPagerAdapter2.ViewHolder> {

    private final List<PromotionView> itemsList;

    /**
     * No copy is made, so the pager reflects whatever the caller's list holds at each count or
     * bind. The caller must notify the adapter after changing the list.
     */
    public PromotionViewPagerAdapter2(final List<PromotionView> itemsList) {
        super();
        Checks.checkParameterNotNull(itemsList, "itemsList");
        this.itemsList = itemsList;
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Checks.checkParameterNotNull(holder, "holder");
        // RecyclerView supplies a position below getItemCount(). Element n of the list is shown on
        // page n.
        holder.bind(itemsList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        Checks.checkParameterNotNull(parent, "parent");
        Context context = parent.getContext();
        Checks.checkExpressionNotNull(context, "context");
        LayoutInflater inflater = LayoutInflater.from(context);
        Checks.checkExpressionNotNull(inflater, "from(this)");
        // The inflated view is not attached to parent because RecyclerView inserts item views
        // itself. The parent is passed only so the view gets matching layout params.
        View view = inflater.inflate(R.layout.item_promotion_features2, parent, false);
        // A null result stops creation here with IllegalStateException instead of producing a
        // holder without a view.
        if (view == null) {
            throw new IllegalStateException("Required value was null.");
        }
        return new ViewHolder(view);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        // Property metadata handed to the binding delegate
        public static final KProperty[] $$delegatedProperties;

        static {
            // Holds the metadata for the single "binding" property. Index 0 is what getBinding
            // passes to the delegate's getValue.
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(ViewHolder.class, "binding",
                    "getBinding()Lcom/zenrolio/foundation/android/userinteraction/subscription/databinding/ItemPromotionFeatures2Binding;",
                    0);
            properties[0] = Reflection.property1(property);
            $$delegatedProperties = properties;
        }

        /**
         * This is declared before the constructor, but like every Java field initializer it still
         * runs only after super(itemView) returns. The lambda binds the generated class to the
         * holder's itemView whenever the delegate invokes it.
         */
        private final ReadOnlyProperty<ViewHolder, ItemPromotionFeatures2Binding> bindingDelegate$delegate = ViewBindingDelegates.viewBinding(this,
                holder -> new FragmentViewBinder<>(ItemPromotionFeatures2Binding.class).bind(holder.itemView));

        private ItemPromotionFeatures2Binding getBinding() {
            return (ItemPromotionFeatures2Binding) bindingDelegate$delegate.getValue(this, ViewHolder.$$delegatedProperties[0]);
        }

        public ViewHolder(final View itemView) {
            super(itemView);

            Checks.checkParameterNotNull(itemView, "itemView");
        }

        public final void bind(final PromotionView item) {
            Checks.checkParameterNotNull(item, "item");

            // The image value goes to setImageResource, which treats it as a drawable resource id.
            getBinding().image.setImageResource(item.getImage());
            getBinding().title.setText(item.getTitle());
            getBinding().subtitle.setText(item.getSubtitle());
        }
    }
}
