/*
 * Shows a list of comments in a RecyclerView, where each element is an Integer passed to a
 * TextView as a string resource id. onCreateViewHolder inflates item_promotion_comment.
 * onBindViewHolder takes the id at the requested position and hands it to the holder. The holder
 * sets the comment view's text through a binding object obtained from a read-only delegate and the
 * property metadata in its static array.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ItemPromotionCommentBinding;

import java.util.List;
import java.util.Objects;

import bindings.FragmentViewBinder;

import delegates.ViewBindingDelegates;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import runtime.Checks;


import zenvetec.mobile.magnifier.R;

import kotlin.properties.ReadOnlyProperty;

import kotlin.reflect.KProperty;

public final class SubscriptionCommentAdapter extends RecyclerView.Adapter<SubscriptionCommentAdapter.ViewHolder> {

    /**
     * Elements are string resource ids, not literal text, because bind passes them to
     * TextView.setText(int).
     */
    private final List<Integer> commentList;

    /**
     * The list is held by reference, so later changes to it are seen on the next count or bind
     * once RecyclerView is notified.
     */
    public SubscriptionCommentAdapter(final List<Integer> commentList) {
        super();
        Checks.checkParameterNotNull(commentList, "commentList");
        this.commentList = commentList;
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Checks.checkParameterNotNull(holder, "holder");
        // get returns an Integer that is unboxed for bind(int), so a null element throws
        // NullPointerException here.
        holder.bind(commentList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        Checks.checkParameterNotNull(parent, "parent");

        Context context = parent.getContext();
        Checks.checkExpressionNotNull(context, "context");

        LayoutInflater inflater = LayoutInflater.from(context);
        Checks.checkExpressionNotNull(inflater, "from(this)");

        // attachToRoot is false because RecyclerView attaches item views itself. The parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.item_promotion_comment, parent, false);
        if (view == null) {
            throw new IllegalStateException("Required value was null.");
        }
        return new ViewHolder(view);
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        // Property metadata handed to the binding delegate
        public static final KProperty[] $$delegatedProperties;

        static {
            // Holds a single reference to the "binding" property. getBinding passes element 0 to
            // the delegate each time.
            KProperty[] properties = new KProperty[1];
            PropertyReference1Impl property = new PropertyReference1Impl(ViewHolder.class, "binding",
                    "getBinding()Lcom/zenrolio/foundation/android/userinteraction/subscription/databinding/ItemPromotionCommentBinding;",
                    0);
            properties[0] = Reflection.property1(property);
            $$delegatedProperties = properties;
        }

        /**
         * Runs during construction right after super(itemView), so itemView is already set when
         * the delegate's lambda binds ItemPromotionCommentBinding to it.
         */
        private final ReadOnlyProperty<ViewHolder, ItemPromotionCommentBinding> bindingDelegate$delegate = ViewBindingDelegates.viewBinding(this,
                holder -> new FragmentViewBinder<>(ItemPromotionCommentBinding.class).bind(holder.itemView));

        private ItemPromotionCommentBinding getBinding() {
            return (ItemPromotionCommentBinding) bindingDelegate$delegate.getValue(this, ViewHolder.$$delegatedProperties[0]);
        }

        public ViewHolder(final View itemView) {
            super(itemView);

            Checks.checkParameterNotNull(itemView, "itemView");
        }

        public final void bind(int comment) {
            // setText(int) loads the string resource with that id, so an id that matches no string
            // throws Resources.NotFoundException.
            getBinding().comment.setText(comment);
        }
    }
}
