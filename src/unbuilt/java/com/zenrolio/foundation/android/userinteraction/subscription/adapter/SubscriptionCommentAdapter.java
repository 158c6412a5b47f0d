package com.zenrolio.foundation.android.userinteraction.subscription.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ItemPromotionCommentBinding;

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
 * One row per entry; entries are string resource ids, not numbers to print.
 */
public final class SubscriptionCommentAdapter extends RecyclerView.Adapter<SubscriptionCommentAdapter.ViewHolder> {

    private final List<Integer> commentList;

    public SubscriptionCommentAdapter(final List<Integer> commentList) {
        super();
        m_2.f(commentList, "commentList");
        // Stored by reference, so changes to the list need a notify call to reach the rows.
        this.commentList = commentList;
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        m_2.f(holder, "holder");
        // The Integer is unboxed to int for bind, so a null entry throws NullPointerException
        // here.
        holder.bind(commentList.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        m_2.f(parent, "parent");

        Context context = parent.getContext();
        m_2.e(context, "context");

        LayoutInflater inflater = LayoutInflater.from(context);
        m_2.e(inflater, "from(this)");

        // attachToRoot is false since RecyclerView attaches the row itself; parent still supplies
        // the layout params.
        View view = inflater.inflate(R.layout.item_promotion_comment, parent, false);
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
                    "getBinding()Lcom/zenrolio/foundation/android/userinteraction/subscription/databinding/ItemPromotionCommentBinding;",
                    0);
            Objects.requireNonNull(e0_2.a);
            properties[0] = property;
            $$delegatedProperties = properties;
        }

        private final b_2 bindingDelegate$delegate = c1_2.A(this,
                holder -> new a_2<>(ItemPromotionCommentBinding.class).a(this));

        private ItemPromotionCommentBinding getBinding() {
            return (ItemPromotionCommentBinding) bindingDelegate$delegate.a(this, ViewHolder.$$delegatedProperties[0]);
        }

        public ViewHolder(final View itemView) {
            super(itemView);

            m_2.f(itemView, "itemView");
        }

        public final void bind(int comment) {
            // setText(int) looks the id up as a string resource; an id with no such resource
            // throws Resources.NotFoundException.
            getBinding().comment.setText(comment);
        }
    }
}
