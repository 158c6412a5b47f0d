package com.zenrolio.foundation.android.userinteraction.purchase;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.databinding.ItemPurchaseFeatureBinding;

import bindingfactory.ViewBindingFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Function given to the binding delegate. It ignores its argument and always binds the holder
 * captured at construction, so each holder needs its own instance.
 */
public final class ViewHolderBindingProvider extends Lambda implements Function1<Object, ItemPurchaseFeatureBinding> {
    public final RecyclerView.ViewHolder $holder;

    @Override // kotlin.jvm.functions.Function1
    public ItemPurchaseFeatureBinding invoke(Object obj) {
        Intrinsics.checkNotNullParameter((RecyclerView.ViewHolder) obj, "it");
        return new ViewBindingFactory<>(ItemPurchaseFeatureBinding.class).create(this.$holder);
    }

    public ViewHolderBindingProvider(RecyclerView.ViewHolder viewHolder) {
        super(1);
        this.$holder = viewHolder;
    }
}
