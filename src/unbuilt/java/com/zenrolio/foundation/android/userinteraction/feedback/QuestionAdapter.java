package com.zenrolio.foundation.android.userinteraction.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.databinding.ItemFeedbackQuizBinding;

import java.util.List;
import java.util.Objects;

import jm.l_2;

import km.e0_2;
import km.m_2;
import km.x_2;

import zenvetec.mobile.magnifier.R;

import nm.b_2;

import rm.i_2;

import viewbinding.ViewBindingDelegates;

import xl.n_2;

/**
 * Single-choice list whose items are string resource ids. selectedValue is the adapter position of
 * the checked row.
 */
public final class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {
    private final l_2<Integer, n_2> itemClickListener;
    private final List<Integer> items;
    private int selectedValue;

    /**
     * Declared as an inner class so the click handler can read and update the adapter's
     * selectedValue.
     */
    public final class QuestionViewHolder extends RecyclerView.ViewHolder {
        public static final i_2[] $$delegatedProperties;
        private final b_2 bindingDelegate = ViewBindingDelegates.viewBinding(this, new QuestionBindingFactory(this));
        private final l_2<Integer, n_2> itemClickListener;
        private final View view;

        // Property metadata passed to the binding delegate
        static {
            x_2 bindingProperty = new x_2(QuestionViewHolder.class, "binding", "getBinding()Lcom/zenrolio/foundation/android/userinteraction/databinding/ItemFeedbackQuizBinding;", 0);
            Objects.requireNonNull(e0_2.a);
            $$delegatedProperties = new i_2[]{bindingProperty};
        }

        public QuestionViewHolder(View view, l_2<? super Integer, n_2> itemClickListener) {
            super(view);
            m_2.f(view, "view");
            m_2.f(itemClickListener, "itemClickListener");
            this.view = view;
            this.itemClickListener = (l_2<Integer, n_2>) itemClickListener;
        }

        public final void bindQuiz(int textResId) {
            getBinding().issueView.setText(this.view.getContext().getString(textResId));
            // The listener is reset on every bind because holders are recycled. It captures the
            // text resource id of the item currently bound.
            this.itemView.setOnClickListener(clickedView -> bindQuiz$lambda$3(QuestionAdapter.this, this, textResId, clickedView));
        }

        private static final void bindQuiz$lambda$3(QuestionAdapter questionAdapter, QuestionViewHolder questionViewHolder, int textResId, View clickedView) {
            m_2.f(questionAdapter, "this$0");
            m_2.f(questionViewHolder, "this$1");
            // Refreshing the old row first lets its rebind clear its checked state. Then the new
            // position is stored and that row is refreshed to check it. The listener is notified
            // only after the selection is updated.
            questionAdapter.notifyItemChanged(questionAdapter.selectedValue);
            // The position is read at click time rather than captured at bind, so it reflects
            // where the item sits now.
            questionAdapter.selectedValue = questionViewHolder.getBindingAdapterPosition();
            questionAdapter.notifyItemChanged(questionAdapter.selectedValue);
            questionViewHolder.itemClickListener.invoke(Integer.valueOf(textResId));
        }

        public final ItemFeedbackQuizBinding getBinding() {
            return (ItemFeedbackQuizBinding) this.bindingDelegate.a(this, $$delegatedProperties[0]);
        }

        public final l_2<Integer, n_2> getItemClickListener() {
            return this.itemClickListener;
        }
    }

    public QuestionAdapter(List<Integer> list, l_2<? super Integer, n_2> itemClickListener) {
        m_2.f(list, "items");
        m_2.f(itemClickListener, "itemClickListener");
        this.items = list;
        this.itemClickListener = (l_2<Integer, n_2>) itemClickListener;
        // -1 matches no position, so no row starts checked.
        this.selectedValue = -1;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder questionViewHolder, int position) {
        m_2.f(questionViewHolder, "holder");
        int intValue = this.items.get(position).intValue();
        // The checked state is set on every bind; otherwise a recycled view would keep another
        // row's state.
        questionViewHolder.getBinding().issueView.setChecked(this.selectedValue == position);
        questionViewHolder.bindQuiz(intValue);
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        m_2.f(viewGroup, "parent");
        Context context = viewGroup.getContext();
        m_2.e(context, "context");
        LayoutInflater inflater = LayoutInflater.from(context);
        m_2.e(inflater, "from(this)");
        View view = inflater.inflate(R.layout.item_feedback_quiz, viewGroup, false);
        if (view == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        return new QuestionViewHolder(view, this.itemClickListener);
    }
}
