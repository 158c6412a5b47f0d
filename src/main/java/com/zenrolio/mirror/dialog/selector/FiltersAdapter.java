/*
 * Shows filter choices in a RecyclerView list, each row with a title, a preview image, a pro label
 * and a selection frame. Lists go through ListAdapter with DiffUtils. A change in selection
 * arrives as a SELECTION_CHANGED payload and restyles only the title and frame, while other
 * changes rebind the whole row. A tap passes the row's position to the click callback given to the
 * constructor. Title and image are chosen by the ordinal of the item's filter type.
 */
package com.zenrolio.mirror.dialog.selector;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.zenrolio.mirror.dialog.databinding.FilterItemViewBinding;

import filters.FilterItem;
import filters.FilterType;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import zenvetec.mobile.magnifier.R;

public final class FiltersAdapter extends ListAdapter<FilterItem, FiltersAdapter.ViewHolder> {
    /**
     * Receives the bound position of a tapped row; its return value is ignored.
     */
    private final Function1<Integer, Unit> onItemClick;

    public FiltersAdapter(Function1<? super Integer, Unit> onItemClick) {
        super(new DiffUtils());
        // The cast only narrows the generic wildcard type; the same callback object is kept.
        this.onItemClick = (Function1<Integer, Unit>) onItemClick;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View inflate = from.inflate(R.layout.filter_item_view, (ViewGroup) null);
        // The binding wraps the inflated row and gives typed access to its title, image, pro label
        // and selection frame.
        FilterItemViewBinding bind = FilterItemViewBinding.bind(inflate);
        return new ViewHolder(bind);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ViewHolder holder, final int position) {
        FilterItem filterItem = getCurrentList().get(position);
        holder.bind(filterItem);
        // The listener captures the position from this bind, and each full bind of the row
        // replaces the previous listener.
        holder.itemView.setOnClickListener(view -> {
            if (position != -1) {
                onItemClick.invoke(position);
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // With no payload, the base class falls back to the full two-argument bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else if (payloads.get(0) == FilterItemPayload.SELECTION_CHANGED) {
            holder.updateSelection(getCurrentList().get(position).isSelected);
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final FilterItemViewBinding itemBinding;

        public ViewHolder(FilterItemViewBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }

        public final void bind(FilterItem adapterItem) {
            FilterItemViewBinding filterItemViewBinding = this.itemBinding;
            TextView textView = filterItemViewBinding.title;
            FilterType filterType = adapterItem.filterType;
            int titleId;
            // Ordinals 0 to 7 each map to a title string and any other ordinal throws, so a new
            // filter type needs a case here and in the image switch below.
            switch (filterType.ordinal()) {
                case 0:
                    titleId = R.string.normal;
                    break;
                case 1:
                    titleId = R.string.negative;
                    break;
                case 2:
                    titleId = R.string.monochrom;
                    break;
                case 3:
                    titleId = R.string.black_and_white;
                    break;
                case 4:
                    titleId = R.string.contrast;
                    break;
                case 5:
                    titleId = R.string.light;
                    break;
                case 6:
                    titleId = R.string.bright;
                    break;
                case 7:
                    titleId = R.string.sepia;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            textView.setText(titleId);
            updateSelection(adapterItem.isSelected);
            View view = filterItemViewBinding.proLabel;
            // GONE rather than INVISIBLE, so the label takes no space for free filters.
            view.setVisibility(adapterItem.isPro ? View.VISIBLE : View.GONE);
            ImageView image = filterItemViewBinding.image;
            FilterType filterType2 = adapterItem.filterType;
            int imageId;
            switch (filterType2.ordinal()) {
                case 0:
                    imageId = R.drawable.filter_img;
                    break;
                case 1:
                    imageId = R.drawable.negative;
                    break;
                case 2:
                    imageId = R.drawable.black_white;
                    break;
                case 3:
                    imageId = R.drawable.binarization;
                    break;
                case 4:
                    imageId = R.drawable.contrast;
                    break;
                case 5:
                    imageId = R.drawable.light;
                    break;
                case 6:
                    imageId = R.drawable.bright;
                    break;
                case 7:
                    imageId = R.drawable.sepia;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Coil loads the drawable asynchronously into the image view, using the shared loader
            // it returns for the view's context.
            ImageLoader imageLoader = Coil.imageLoader(image.getContext());
            Context context = image.getContext();
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context);
            requestBuilder.data(imageId);
            requestBuilder.target(image);
            imageLoader.enqueue(requestBuilder.build());
        }

        public final void updateSelection(boolean selected) {
            FilterItemViewBinding itemBinding = this.itemBinding;
            if (selected) {
                // Selected and unselected rows use fixed ARGB colours and bold versus normal type.
                itemBinding.title.setTextColor(-9528149);
                itemBinding.title.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                itemBinding.title.setTextColor(-10066330);
                itemBinding.title.setTypeface(Typeface.DEFAULT);
            }
            // The frame fades to fully shown or fully hidden rather than switching at once, and it
            // stays in the layout either way.
            itemBinding.selectionFrame.animate().alpha(selected ? 1.0f : 0.0f).start();
        }
    }
}
