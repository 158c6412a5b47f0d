/*
 * Function object that builds an ItemPurchaseFeatureBinding for the ViewHolder it was created
 * with, by binding that holder's itemView through FragmentViewBinder. The argument to invoke is
 * only cast and null-checked, so the view always comes from the stored holder.
 */
package com.zenrolio.foundation.android.userinteraction.purchase;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.databinding.ItemPurchaseFeatureBinding;

import bindings.FragmentViewBinder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewHolderBindingProvider extends Lambda<ItemPurchaseFeatureBinding> implements Function1<Object, ItemPurchaseFeatureBinding> {
    public final RecyclerView.ViewHolder $holder;

    @Override // kotlin.jvm.functions.Function1
    public ItemPurchaseFeatureBinding invoke(Object obj) {
        // A non-ViewHolder argument fails the cast with ClassCastException, and null fails the
        // check.
        Intrinsics.checkNotNullParameter((RecyclerView.ViewHolder) obj, "it");
        // A new FragmentViewBinder is made on every call.
        return new FragmentViewBinder<>(ItemPurchaseFeatureBinding.class).bind(this.$holder.itemView);
    }

    public ViewHolderBindingProvider(RecyclerView.ViewHolder viewHolder) {
        super(1);
        this.$holder = viewHolder;
    }
}
