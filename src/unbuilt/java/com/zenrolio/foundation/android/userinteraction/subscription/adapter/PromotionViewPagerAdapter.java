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

import j4.a_2;

import km.e0_2;
import km.m_2;
import km.x_2;

import mb.c1_2;

import zenvetec.mobile.magnifier.R;

import nm.b_2;

import rm.i_2;

/**
 * Pages one PromotionView per entry, inflated from item_promotion_features; the page count is the
 * list's current size.
 */
public final class PromotionViewPagerAdapter extends RecyclerView.Adapter<PromotionViewPagerAdapter.ViewHolder> {

    private final List<PromotionView> itemsList;

    public PromotionViewPagerAdapter(final List<PromotionView> itemsList) {
        super();
        m_2.f(itemsList, "itemsList");
        // The caller's list is stored, not copied, so any change to it must be followed by a
        // notify call or getItemCount and bind fall out of step.
        this.itemsList = itemsList;
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        m_2.f(holder, "holder");
        holder.bind(itemsList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        m_2.f(parent, "parent");
        Context context = parent.getContext();
        m_2.e(context, "context");
        LayoutInflater inflater = LayoutInflater.from(context);
        m_2.e(inflater, "from(this)");
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // applies its layout params.
        View view = inflater.inflate(R.layout.item_promotion_features, parent, false);
        if (view == null) {
            throw new IllegalStateException("Required value was null.");
        }
        return new ViewHolder(view);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        // Property metadata handed to the binding delegate
        public static final i_2[] $$delegatedProperties;

        static {
            i_2[] properties = new i_2[1];
            x_2 property = new x_2(ViewHolder.class, "binding",
                    "getBinding()Lcom/zenrolio/foundation/android/userinteraction/subscription/databinding/ItemPromotionFeaturesBinding;",
                    0);
            Objects.requireNonNull(e0_2.a);
            properties[0] = property;
            $$delegatedProperties = properties;
        }

        public ViewHolder(final View itemView) {
            super(itemView);

            m_2.f(itemView, "itemView");
        }

        /**
         * Field initializers run right after super(itemView), before the constructor body's check,
         * whatever their place in the source.
         */
        private final b_2 bindingDelegate$delegate = c1_2.A(this,
                holder -> new a_2<>(ItemPromotionFeaturesBinding.class).a(this));

        private ItemPromotionFeaturesBinding getBinding() {
            // Index 0 must stay the binding property built in the static block; getBinding goes
            // through the delegate on every call.
            return (ItemPromotionFeaturesBinding) bindingDelegate$delegate.a(this, ViewHolder.$$delegatedProperties[0]);
        }

        public final void bind(final PromotionView item) {
            m_2.f(item, "item");

            getBinding().image.setImageResource(item.getImage());
            getBinding().title.setText(item.getTitle());
            getBinding().subtitle.setText(item.getSubtitle());
        }
    }
}
