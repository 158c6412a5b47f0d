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

import j4.a_2;

import km.e0_2;
import km.m_2;
import km.x_2;

import mb.c1_2;

import zenvetec.mobile.magnifier.R;

import nm.b_2;

import rm.i_2;

/**
 * Same paging as PromotionViewPagerAdapter, but each page uses item_promotion_features2 and
 * ItemPromotionFeatures2Binding.
 */
public final class PromotionViewPagerAdapter2 extends RecyclerView.Adapter<PromotionViewPagerAdapter2.ViewHolder> {

    private final List<PromotionView> itemsList;

    public PromotionViewPagerAdapter2(final List<PromotionView> itemsList) {
        super();
        m_2.f(itemsList, "itemsList");
        // The list is kept by reference, so edits to it need a matching notify call before the
        // next layout pass.
        this.itemsList = itemsList;
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        m_2.f(holder, "holder");
        // Position comes from RecyclerView; if the list shrank without a notify, get throws
        // IndexOutOfBoundsException here.
        holder.bind(itemsList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        m_2.f(parent, "parent");
        Context context = parent.getContext();
        m_2.e(context, "context");
        LayoutInflater inflater = LayoutInflater.from(context);
        m_2.e(inflater, "from(this)");
        View view = inflater.inflate(R.layout.item_promotion_features2, parent, false);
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
            // The descriptor names getBinding and ItemPromotionFeatures2Binding; it must change
            // together with the binding class.
            x_2 property = new x_2(ViewHolder.class, "binding",
                    "getBinding()Lcom/zenrolio/foundation/android/userinteraction/subscription/databinding/ItemPromotionFeatures2Binding;",
                    0);
            Objects.requireNonNull(e0_2.a);
            properties[0] = property;
            $$delegatedProperties = properties;
        }

        /**
         * Runs right after super(itemView), ahead of the constructor's check, even though the
         * constructor appears later.
         */
        private final b_2 bindingDelegate$delegate = c1_2.A(this,
                holder -> new a_2<>(ItemPromotionFeatures2Binding.class).a(this));

        private ItemPromotionFeatures2Binding getBinding() {
            return (ItemPromotionFeatures2Binding) bindingDelegate$delegate.a(this, ViewHolder.$$delegatedProperties[0]);
        }

        public ViewHolder(final View itemView) {
            super(itemView);

            m_2.f(itemView, "itemView");
        }

        public final void bind(final PromotionView item) {
            m_2.f(item, "item");

            getBinding().image.setImageResource(item.getImage());
            getBinding().title.setText(item.getTitle());
            getBinding().subtitle.setText(item.getSubtitle());
        }
    }
}
