package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.view.Choreographer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import zenvetec.mirror.databinding.ItemProBinding;
import zenvetec.mirror.databinding.ItemTextBinding;
import zenvetec.mobile.magnifier.R;

/**
 * Adapter over three row kinds, each with its own view type and holder: ProItem is 0, TextItem2 is
 * 1 and AdItem is 2. onToggle receives the ad bind result.
 */
public final class PreviewItemAdapter extends ListAdapter {
    public final Function1 onItemClick;
    public final Function1 onToggle;

    public PreviewItemAdapter(Function1<? super PreviewItem, Unit> onItemClick, Function1<? super Boolean, Unit> onToggle) {
        super(new DiffCallback());
        this.onItemClick = onItemClick;
        this.onToggle = onToggle;
    }

    /**
     * These view type numbers must stay in step with the switch in onCreateViewHolder. Any other
     * item class ends in throwNoWhenBranchMatched.
     */
    @Override
    public final int getItemViewType(int position) {
        Object item = this.a.f.get(position);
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

    /**
     * Each branch binds only when the holder has the matching class. A holder of another class is
     * skipped without error, so a view type mismatch leaves the row unbound instead of crashing.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.getClass();
        Object item = this.a.f.get(position);
        boolean isProItem = item instanceof ProItem;
        if (isProItem) {
            ProViewHolder viewHolder;
            if (holder instanceof ProViewHolder) {
                viewHolder = (ProViewHolder) holder;
            } else {
                viewHolder = null;
            }

            if (viewHolder != null) {
                ProItem proItem = (ProItem) item;
                viewHolder.binding.textView.setText(proItem.text);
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
                    FrameAnimator animator = textHolder.animator;
                    // A recycled text holder may still hold the animator from its previous item.
                    if (animator != null) {
                        // Cancel the running highlight animation before rebinding
                        if (Looper.myLooper() == null) {
                            // This check comes before any animator field is touched, so a throw
                            // leaves the animator unchanged.
                            throw new AndroidRuntimeException("Animators may only be run on Looper threads");
                        }
                        // An animator already asked to end is left alone. One that has started but
                        // is not running yet gets its start listeners notified first, so they fire
                        // before the end.
                        if (!animator.endRequested) {
                            if (animator.started || animator.running) {
                                if (animator.listeners != null && (!animator.running)) {
                                    animator.notifyStartListeners();
                                }

                                if (animator.listeners != null) {
                                    Iterator iterator = ((ArrayList) animator.listeners.clone()).iterator();

                                    if (iterator.hasNext()) {
                                        iterator.next().getClass();
                                        Assertions.fail();
                                        return;
                                    }
                                }
                            }
                            animator.endAnimation();
                        }
                    }

                    MaterialCardView materialCardView = itemTextBinding.card;
                    itemTextBinding.textView.setText(textItem.text);
                    itemTextBinding.textView.setTextSize(textItem.textSize);
                    int strokeColor;
                    // Selected cards get the selected stroke color and a 2 dp stroke. Others get
                    // the plain stroke color and 1 dp.
                    if (textItem.selected) {
                        strokeColor = R.color.color_selected_stroke;
                    } else {
                        strokeColor = R.color.stroke;
                    }
                    materialCardView.setStrokeColor(ContextResources.getColor(textHolder.context, strokeColor));
                    int strokeDp;
                    if (textItem.selected) {
                        strokeDp = 2;
                    } else {
                        strokeDp = 1;
                    }
                    materialCardView.setStrokeWidth(Strings.applyDimension(1, (float) strokeDp));
                    // The flag is cleared before the pulse starts, so a request plays once. Later
                    // rebinds of the same item do not replay it.
                    if (textItem.animatePending) {
                        textItem.animatePending = false;
                        // The card text scales between 1.0 and 1.1.
                        float[] scaleValues = new float[2];
                        scaleValues[0] = 1.0f;
                        scaleValues[1] = 1.1f;
                        animator = new FrameAnimator();
                        FloatValuesHolder[] holders = animator.values;
                        if (holders != null && holders.length != 0) {
                            holders[0].setFloatValues(scaleValues);
                        } else {
                            FloatValuesHolder[] created = animator.values = new FloatValuesHolder[]{new FloatValuesHolder(scaleValues)};
                            HashMap valuesMap = animator.valuesMap = new HashMap<>(1);
                            FloatValuesHolder first = created[0];
                            valuesMap.put("", first);
                            animator.initialized = false;
                        }

                        // The pulse runs for 600 ms after a 300 ms start delay, with repeatCount 1
                        // and repeatMode 2.
                        animator.initialized = false;
                        animator.duration = 600L;
                        animator.startDelay = 300L;
                        animator.repeatCount = 1;
                        animator.repeatMode = 2;
                        PulseUpdateListener pulseListener = new PulseUpdateListener(itemTextBinding, animator);
                        if (animator.updateListeners == null) {
                            animator.updateListeners = new ArrayList<>();
                        }

                        animator.updateListeners.add(pulseListener);
                        // Starting also needs a Looper thread. The check runs before the start
                        // fields change.
                        if (Looper.myLooper() == null) {
                            throw new AndroidRuntimeException("Animators may only be run on Looper threads");
                        }

                        // A time of -1 marks the frame time and start time as not yet recorded.
                        animator.selfPulse = true;
                        animator.started = true;
                        animator.running = false;
                        animator.endRequested = false;
                        animator.lastFrameTime = -1L;
                        animator.startTime = -1L;
                        // startDelay was just set to 300, so this runs only when seekFraction is 0
                        // or more. Otherwise starting waits for the delay.
                        if (animator.startDelay == 0L || animator.seekFraction >= 0.0F) {
                            animator.startAnimation();
                            float seekFraction = animator.seekFraction;
                            if (seekFraction == -1.0F) {
                                long duration = animator.duration;
                                // With a positive duration this is 0 / 600 = 0, the beginning.
                                // With a zero duration it jumps to fraction 1.
                                animator.setCurrentFraction(duration > 0L ? 0.0F / duration : 1.0F);
                            } else {
                                animator.setCurrentFraction(seekFraction);
                            }
                        }

                        // Each thread has one FrameCallbackHandler. The Choreographer callback is
                        // posted only when its list is empty, so one frame callback drives every
                        // animator on the thread.
                        if (animator.selfPulse) {
                            ThreadLocal handlers = FrameCallbackHandler.threadInstance;
                            if (handlers.get() == null) {
                                handlers.set(new FrameCallbackHandler());
                            }
                            FrameCallbackHandler handler = (FrameCallbackHandler) handlers.get();
                            VsyncCallback vsyncCallback = handler.frameCallback;
                            ArrayList callbacks = handler.callbacks;

                            if (callbacks.size() == 0) {
                                vsyncCallback.getClass();
                                Choreographer.getInstance().postFrameCallback(vsyncCallback);
                            }

                            // This check stops the same animator from being registered twice.
                            if (!callbacks.contains(animator)) {
                                callbacks.add(animator);
                            }

                            vsyncCallback.getClass();
                        }

                        // The animator is stored so the next bind of this holder can end it.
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

                    // If the holder is not a NativeAdViewHolder, onToggle gets false. It is called
                    // on every ad bind.
                    boolean bound = adViewHolder != null ? adViewHolder.bindAd(((AdItem) item).ad) : false;
                    this.onToggle.invoke(bound);
                } else {
                    AppDialogHandler.throwNoWhenBranchMatched();
                }
            }
        }
    }

    /**
     * Creates the holder for view type 0, 1 or 2. Other values go to throwIllegalStateMessage.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        if (viewType != 0) {
            if (viewType != 1) {
                if (viewType != 2) {
                    AppDialogHandler.throwIllegalStateMessage("Unknown view type");
                    return null;
                } else {
                    // Ad rows need the native ad text preview background. If it is null, they take
                    // the error path instead of getting a holder.
                    NativeAdContainer adView = new NativeAdContainer(Objects.requireNonNull(parent.getContext()), null, 0, 6, null);
                    Context adContext = adView.getContext();
                    Drawable bg = ContextResources.getDrawable(adContext, R.drawable.bg_native_ad_text_preview);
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

                    // The click reference points at onItemClicked, which takes an int as its
                    // descriptor "(I)V" shows. The name and descriptor strings must follow any
                    // rename.
                    return new TextViewHolder(Objects.requireNonNull(view.getContext()), binding,
                            new TextItemClickReference(1, this, PreviewItemAdapter.class, "onItemClicked", "onItemClicked(I)V", 0));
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
