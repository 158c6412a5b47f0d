package com.zenrolio.foundation.android.userinteraction.congratulations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.congratulations.databinding.ItemCongratulationsFeatureBinding;

import java.util.List;
import java.util.Objects;

import km.e0_2;
import km.m_2;
import km.x_2;

import zenvetec.mobile.magnifier.R;

import nm.b_2;

import rm.i_2;

import viewbinding.ViewBindingDelegates;

/**
 * Shows one text row per string. It keeps the caller's list itself, so later changes to that list
 * appear only after a notify call.
 */
public final class CongratulationsFeaturesAdapter extends RecyclerView.Adapter<CongratulationsFeaturesAdapter.ViewHolder> {
    private final List<String> items;

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public static final i_2[] $$delegatedProperties;
        private final b_2 bindingDelegate;

        // Property metadata passed to the binding delegate
        static {
            x_2 bindingProperty = new x_2(ViewHolder.class, "binding", "getBinding()Lcom/zenrolio/foundation/android/userinteraction/congratulations/databinding/ItemCongratulationsFeatureBinding;", 0);
            Objects.requireNonNull(e0_2.a);
            $$delegatedProperties = new i_2[]{bindingProperty};
        }

        public ViewHolder(View view) {
            super(view);
            m_2.f(view, "itemView");
            // The binding is created through a delegate tied to this holder, using the factory
            // below.
            this.bindingDelegate = ViewBindingDelegates.viewBinding(this, new CongratulationsBindingFactory(this));
        }

        public final ItemCongratulationsFeatureBinding getBinding() {
            // Index 0 is the only entry, the binding property built in the static block.
            return (ItemCongratulationsFeatureBinding) this.bindingDelegate.a(this, $$delegatedProperties[0]);
        }
    }

    public CongratulationsFeaturesAdapter(List<String> list) {
        m_2.f(list, "items");
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        m_2.f(viewHolder, "holder");
        viewHolder.getBinding().featureText.setText(this.items.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        m_2.f(viewGroup, "parent");
        Context context = viewGroup.getContext();
        m_2.e(context, "context");
        LayoutInflater inflater = LayoutInflater.from(context);
        m_2.e(inflater, "from(this)");
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.item_congratulations_feature, viewGroup, false);
        // Fails immediately instead of building a holder around a null view.
        if (view == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        return new ViewHolder(view);
    }
}
