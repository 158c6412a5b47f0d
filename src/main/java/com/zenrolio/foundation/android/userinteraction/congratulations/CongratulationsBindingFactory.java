/*
 * A one-argument function that creates an `ItemCongratulationsFeatureBinding` for the item view of
 * the view holder given at construction. The argument passed to `invoke` is only null-checked;
 * binding always uses the captured holder.
 */
package com.zenrolio.foundation.android.userinteraction.congratulations;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.congratulations.databinding.ItemCongratulationsFeatureBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import runtime.Checks;

public final class CongratulationsBindingFactory extends Lambda implements Function1 {
    /**
     * The holder whose `itemView` is bound, fixed for this factory's lifetime.
     */
    public final RecyclerView.ViewHolder $this_viewBinding;

    public CongratulationsBindingFactory(RecyclerView.ViewHolder viewHolder) {
        super(1);
        this.$this_viewBinding = viewHolder;
    }

    @Override
    public Object invoke(Object viewHolder) {
        Checks.checkParameterNotNull((RecyclerView.ViewHolder) viewHolder, "it");
        // Binds the captured holder's view, not the argument. Calling it repeatedly creates a new
        // binding each time, which is why callers cache the result.
        return ItemCongratulationsFeatureBinding.bind(this.$this_viewBinding.itemView);
    }
}
