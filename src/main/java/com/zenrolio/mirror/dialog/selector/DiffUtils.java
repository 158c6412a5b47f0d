/*
 * Tells a list diff when two filter items are the same entry, matched by filter type, and when
 * their contents changed, by equality; a change in selection yields a payload so the adapter can
 * restyle only the selection.
 */
package com.zenrolio.mirror.dialog.selector;

import androidx.recyclerview.widget.DiffUtil;

import filters.FilterItem;

import java.util.Objects;

public final class DiffUtils extends DiffUtil.ItemCallback<FilterItem> {
    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areItemsTheSame(FilterItem oldItem, FilterItem newItem) {
        return oldItem.filterType == newItem.filterType;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areContentsTheSame(FilterItem oldItem, FilterItem newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public Object getChangePayload(FilterItem oldItem, FilterItem newItem) {
        return oldItem.isSelected != newItem.isSelected ? FilterItemPayload.SELECTION_CHANGED : super.getChangePayload(oldItem, newItem);
    }
}
