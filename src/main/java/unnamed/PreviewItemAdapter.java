/*
 * RecyclerView list adapter for a text preview list with three row types: a pro row, text rows and
 * a native ad row. getItemViewType maps each item's class to 0, 1 or 2, onCreateViewHolder builds
 * the matching holder from that number, and onBindViewHolder fills it from the current list item.
 * Pro and text holders get a bound reference to onItemClicked, which passes the item at the
 * clicked position to onItemClick. Binding an ad row reports through onToggle whether the ad was
 * bound. DiffCallback compares list versions.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.zenrolio.mirror.text.preview.databinding.ItemProBinding;
import com.zenrolio.mirror.text.preview.databinding.ItemTextBinding;
import zenvetec.mobile.magnifier.R;

public final class PreviewItemAdapter extends ListAdapter {
    public final Function1 onItemClick;
    /**
     * Receives true when an ad row bound its ad, and false when the holder was not an ad holder or
     * bindAd returned false.
     */
    public final Function1 onToggle;

    public PreviewItemAdapter(Function1<? super PreviewItem, Unit> onItemClick, Function1<? super Boolean, Unit> onToggle) {
        super(new DiffCallback());
        this.onItemClick = onItemClick;
        this.onToggle = onToggle;
    }

    /** A row's click (its holder's reference to this): the row's item goes to onItemClick. */
    public final void onItemClicked(int position) {
        // NO_POSITION (-1) comes from a holder that no longer has a position, and skipping it
        // avoids get(-1) throwing.
        if (position != RecyclerView.NO_POSITION) {
            this.onItemClick.invoke(getCurrentList().get(position));
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // The numbers 0, 1 and 2 must match the branches of onCreateViewHolder; any other item
        // class throws.
        Object item = getCurrentList().get(position);
        if (item instanceof ProItem) {
            return 0;
        } else if (item instanceof TextItem2) {
            return 1;
        } else if (item instanceof AdItem) {
            return 2;
        } else {
            AppDialogHandler.throwNoWhenBranchMatched();
            return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.getClass();
        Object item = getCurrentList().get(position);
        boolean isProItem = item instanceof ProItem;
        if (isProItem) {
            ProViewHolder viewHolder;
            // A holder of the wrong class for its item is left unbound instead of failing.
            if (holder instanceof ProViewHolder) {
                viewHolder = (ProViewHolder) holder;
            } else {
                viewHolder = null;
            }

            if (viewHolder != null) {
                ProItem proItem = (ProItem) item;
                viewHolder.binding.textView.setText(proItem.getText());
            }
        } else {
            if (item instanceof TextItem2) {
                TextViewHolder textHolder;
                if (holder instanceof TextViewHolder) {
                    textHolder = (TextViewHolder) holder;
                } else {
                    textHolder = null;
                }

                if (textHolder != null) {
                    TextItem2 textItem = (TextItem2) item;
                    ItemTextBinding itemTextBinding = textHolder.binding;
                    ValueAnimator animator = textHolder.animator;
                    if (animator != null) {
                        // Cancel the running highlight animation before rebinding
                        animator.end();
                    }

                    // Selection sets both stroke colour and width: selected gives
                    // color_selected_stroke at 2 dp, and unselected gives stroke at 1 dp,
                    // converted to pixels.
                    MaterialCardView materialCardView = itemTextBinding.rootView;
                    itemTextBinding.textView.setText(textItem.getText());
                    itemTextBinding.textView.setTextSize(textItem.getTextSize());
                    int strokeColor;
                    if (textItem.isSelected()) {
                        strokeColor = R.color.color_selected_stroke;
                    } else {
                        strokeColor = R.color.stroke;
                    }
                    // The colour lookup uses the context the text holder kept when it was created.
                    materialCardView.setStrokeColor(ContextCompat.getColor(textHolder.context, strokeColor));
                    int strokeDp;
                    if (textItem.isSelected()) {
                        strokeDp = 2;
                    } else {
                        strokeDp = 1;
                    }
                    materialCardView.setStrokeWidth(StringUtils.toPixels(1, (float) strokeDp));
                    if (textItem.getShouldAnimateItem()) {
                        // The flag is cleared before animating, so a later rebind of the same item
                        // does not pulse again.
                        textItem.setShouldAnimateItem(false);
                        float[] scaleValues = new float[2];
                        scaleValues[0] = 1.0f;
                        scaleValues[1] = 1.1f;
                        // Scales from 1.0 to 1.1 over 600 ms after a 300 ms delay, then repeats
                        // once in reverse (mode 2 is REVERSE) back to 1.0, about 1.5 s in all.
                        animator = ValueAnimator.ofFloat(scaleValues);

                        animator.setDuration(600L);
                        animator.setStartDelay(300L);
                        animator.setRepeatCount(1);
                        animator.setRepeatMode(2);
                        PulseUpdateListener pulseListener = new PulseUpdateListener(itemTextBinding, animator);
                        animator.addUpdateListener(pulseListener);
                        animator.start();

                        // Kept on the holder so the next bind of this holder ends it first.
                        textHolder.animator = animator;
                    }
                }
            } else {
                if (item instanceof AdItem) {
                    NativeAdViewHolder adViewHolder;
                    if (holder instanceof NativeAdViewHolder) {
                        adViewHolder = (NativeAdViewHolder) holder;
                    } else {
                        adViewHolder = null;
                    }

                    // onToggle runs on every ad bind, and it gets false when the holder is not a
                    // NativeAdViewHolder.
                    boolean bound = adViewHolder != null ? adViewHolder.bindAd(((AdItem) item).getAd()) : false;
                    this.onToggle.invoke(bound);
                } else {
                    AppDialogHandler.throwNoWhenBranchMatched();
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        // The nested checks map 0 to the pro layout, 1 to the text layout and 2 to a native ad
        // container; any other value throws "Unknown view type".
        if (viewType != 0) {
            if (viewType != 1) {
                if (viewType != 2) {
                    AppDialogHandler.throwIllegalStateMessage("Unknown view type");
                    return null;
                } else {
                    NativeAdContainer adView = new NativeAdContainer(Objects.requireNonNull(parent.getContext()));
                    Context adContext = adView.getContext();
                    // The ad row needs the bg_native_ad_text_preview background; a missing
                    // drawable throws instead of creating a holder with the TEXT placement.
                    Drawable bg = ContextCompat.getDrawable(adContext, R.drawable.bg_native_ad_text_preview);
                    if (bg != null) {
                        adView.setBackground(bg);

                        return new NativeAdViewHolder((View) adView, AdPlacement.TEXT);
                    } else {
                        AppDialogHandler.throwIllegalStateMessage("Required value was null.");
                        return null;
                    }
                }
            } else {
                Context context = parent.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.item_text, parent, false);
                if (view != null) {
                    ItemTextBinding binding = ItemTextBinding.bind(view);

                    // The reference is bound to this adapter's onItemClicked, so the holder passes
                    // clicks on by adapter position.
                    return new TextViewHolder(Objects.requireNonNull(view.getContext()), binding,
                            new ProItemClickReference(1, this, PreviewItemAdapter.class, "onItemClicked", "onItemClicked(I)V", 0));
                } else {
                    AppDialogHandler.throwIllegalStateMessage("Required value was null.");
                    return null;
                }
            }
        } else {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.item_pro, parent, false);
            if (view != null) {
                ItemProBinding binding = ItemProBinding.bind(view);

                return new ProViewHolder(binding, new ProItemClickReference(1, this, PreviewItemAdapter.class, "onItemClicked", "onItemClicked(I)V", 0));
            } else {
                AppDialogHandler.throwIllegalStateMessage("Required value was null.");
                return null;
            }
        }
    }
}
