package com.zenrolio.foundation.android.userinteraction.subscription.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ItemSubscriptionFeatureBinding;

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
 * One row per feature string, inflated from item_subscription_feature.
 */
public final class SubscriptionFeaturesAdapter extends RecyclerView.Adapter<SubscriptionFeaturesAdapter.ViewHolder> {

    private final List<String> featuresList;

    public SubscriptionFeaturesAdapter(final List<String> featuresList) {
        super();
        m_2.f(featuresList, "featuresList");
        // Stored by reference, so adding or removing features needs a notify call to match
        // getItemCount.
        this.featuresList = featuresList;
    }

    @Override
    public int getItemCount() {
        return featuresList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        m_2.f(holder, "holder");
        holder.bind(featuresList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        m_2.f(parent, "parent");

        Context context = parent.getContext();
        m_2.e(context, "context");

        LayoutInflater inflater = LayoutInflater.from(context);
        m_2.e(inflater, "from(this)");

        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
        // layout params.
        View view = inflater.inflate(R.layout.item_subscription_feature, parent, false);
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
                    "getBinding()Lcom/zenrolio/foundation/android/userinteraction/subscription/databinding/ItemSubscriptionFeatureBinding;",
                    0);
            Objects.requireNonNull(e0_2.a);
            properties[0] = property;
            $$delegatedProperties = properties;
        }

        public ViewHolder(final View view) {
            super(view);

            m_2.f(view, "view");
        }

        /**
         * Field initializers run right after super(view), before the constructor's check on view,
         * regardless of source order.
         */
        private final b_2 bindingDelegate$delegate = c1_2.A(this,
                holder -> new a_2<>(ItemSubscriptionFeatureBinding.class).a(this));

        private ItemSubscriptionFeatureBinding getBinding() {
            return (ItemSubscriptionFeatureBinding) bindingDelegate$delegate.a(this, ViewHolder.$$delegatedProperties[0]);
        }

        /**
         * The string is shown as plain text, unlike the comment adapter, which passes resource
         * ids.
         */
        public final void bind(final String item) {
            m_2.f(item, "item");
            getBinding().text.setText(item);
        }
    }
}
