/*
 * Supplies the pages of a RecyclerView-based pager, one page per PromotionView in the list passed
 * in. onCreateViewHolder inflates item_promotion_features without attaching it. onBindViewHolder
 * passes the item at the requested position to the holder, which writes its image, title and
 * subtitle into the layout. Each holder reaches its views through a read-only delegate, which is
 * queried with property metadata built once in a static block.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ItemPromotionFeaturesBinding;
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

public final class PromotionViewPagerAdapter extends RecyclerView.Adapter<PromotionViewPagerAdapter.ViewHolder> {

    private final List<PromotionView> itemsList;

    /**
     * The caller's list is stored by reference, so getItemCount and binding always read its
     * current contents. Any later change to that list must be followed by the matching
     * RecyclerView notify call.
     */
    public PromotionViewPagerAdapter(final List<PromotionView> itemsList) {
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
        // The position comes from RecyclerView and lies within 0 to getItemCount() - 1. It indexes
        // the list directly, so list order is page order.
        holder.bind(itemsList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        Checks.checkParameterNotNull(parent, "parent");
        Context context = parent.getContext();
        Checks.checkExpressionNotNull(context, "context");
        LayoutInflater inflater = LayoutInflater.from(context);
        Checks.checkExpressionNotNull(inflater, "from(this)");
        // Passing attachToRoot as false lets the view take its layout params from the parent while
        // leaving the adding of the view to RecyclerView.
        View view = inflater.inflate(R.layout.item_promotion_features, parent, false);
        // If inflation yields null, this throws IllegalStateException so a holder is never built
        // around a null view.
        if (view == null) {
            throw new IllegalStateException("Required value was null.");
        }
        return new ViewHolder(view);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        // Property metadata handed to the binding delegate
        public static final KProperty[] $$delegatedProperties;

        static {
            // Builds a one-entry array that describes the "binding" property and its getter
            // signature. getBinding hands entry 0 to the delegate on every access.
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(ViewHolder.class, "binding",
                    "getBinding()Lcom/zenrolio/foundation/android/userinteraction/subscription/databinding/ItemPromotionFeaturesBinding;",
                    0);
            properties[0] = Reflection.property1(property);
            $$delegatedProperties = properties;
        }

        public ViewHolder(final View itemView) {
            super(itemView);

            Checks.checkParameterNotNull(itemView, "itemView");
        }

        /**
         * Java runs this initializer right after super(itemView) and before the constructor's own
         * check. The delegate is therefore created with this holder, and its lambda binds
         * ItemPromotionFeaturesBinding to itemView whenever the delegate calls it.
         */
        private final ReadOnlyProperty<ViewHolder, ItemPromotionFeaturesBinding> bindingDelegate$delegate = ViewBindingDelegates.viewBinding(this,
                holder -> new FragmentViewBinder<>(ItemPromotionFeaturesBinding.class).bind(holder.itemView));

        private ItemPromotionFeaturesBinding getBinding() {
            return (ItemPromotionFeaturesBinding) bindingDelegate$delegate.getValue(this, ViewHolder.$$delegatedProperties[0]);
        }

        public final void bind(final PromotionView item) {
            Checks.checkParameterNotNull(item, "item");

            // setImageResource expects a drawable resource id, so getImage must supply one.
            getBinding().image.setImageResource(item.getImage());
            getBinding().title.setText(item.getTitle());
            getBinding().subtitle.setText(item.getSubtitle());
        }
    }
}
