package com.zenrolio.foundation.android.userinteraction.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.databinding.ItemFeedbackQuizBinding;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import runtime.Checks;

import zenvetec.mobile.magnifier.R;

/**
 * Single-choice list where each row shows a string resource and a checked state. `selectedValue`
 * holds the chosen position, or -1 for none. The holder is an inner class, so its click handler
 * updates the adapter's selection directly. It refreshes the old and new rows so only one stays
 * checked, then passes the tapped row's resource id to the caller's listener. `onBindViewHolder`
 * sets the checked state and then calls `bindQuiz` to set the text and the click handler.
 */
public final class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {
    /**
     * Receives the string resource id of the tapped row, not its position.
     */
    private final Function1<Integer, Unit> itemClickListener;
    /**
     * String resource ids, one per row.
     */
    private final List<Integer> items;
    /**
     * Position of the checked row; compared with each bound position to set the check mark.
     */
    private int selectedValue;

    public final class QuestionViewHolder extends RecyclerView.ViewHolder {
        private ItemFeedbackQuizBinding binding;
        private final Function1<Integer, Unit> itemClickListener;
        private final View view;

        public QuestionViewHolder(View view, Function1<? super Integer, Unit> itemClickListener) {
            super(view);
            Checks.checkParameterNotNull(view, "view");
            Checks.checkParameterNotNull(itemClickListener, "itemClickListener");
            this.view = view;
            this.itemClickListener = (Function1<Integer, Unit>) itemClickListener;
        }

        /**
         * Resolves the resource id to text. The click handler is reset on every bind because
         * recycled holders get new rows and ids.
         */
        public final void bindQuiz(int textResId) {
            getBinding().issueView.setText(this.view.getContext().getString(textResId));
            this.itemView.setOnClickListener(clickedView -> bindQuiz$lambda$3(QuestionAdapter.this, this, textResId, clickedView));
        }

        /**
         * Order matters. First the old row is notified so its rebind unchecks it. Then the
         * selection moves to this holder's position and that row is notified so it rebinds
         * checked. Finally the listener is called. For example, with row 2 selected, tapping row 5
         * refreshes 2, sets `selectedValue` to 5, refreshes 5, and passes row 5's resource id.
         */
        private static final void bindQuiz$lambda$3(QuestionAdapter questionAdapter, QuestionViewHolder questionViewHolder, int textResId, View clickedView) {
            Checks.checkParameterNotNull(questionAdapter, "this$0");
            Checks.checkParameterNotNull(questionViewHolder, "this$1");
            questionAdapter.notifyItemChanged(questionAdapter.selectedValue);
            questionAdapter.selectedValue = questionViewHolder.getBindingAdapterPosition();
            questionAdapter.notifyItemChanged(questionAdapter.selectedValue);
            questionViewHolder.itemClickListener.invoke(Integer.valueOf(textResId));
        }

        public final ItemFeedbackQuizBinding getBinding() {
            // Bound once, on first use
            if (this.binding == null) {
                // The binding is made from this holder's own item view via
                // `QuestionBindingFactory`.
                this.binding = (ItemFeedbackQuizBinding) new QuestionBindingFactory(this).invoke(this);
            }
            return this.binding;
        }

        public final Function1<Integer, Unit> getItemClickListener() {
            return this.itemClickListener;
        }
    }

    public QuestionAdapter(List<Integer> list, Function1<? super Integer, Unit> itemClickListener) {
        Checks.checkParameterNotNull(list, "items");
        Checks.checkParameterNotNull(itemClickListener, "itemClickListener");
        this.items = list;
        this.itemClickListener = (Function1<Integer, Unit>) itemClickListener;
        // -1 matches no position, since positions start at 0, so no row starts checked.
        this.selectedValue = -1;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder questionViewHolder, int position) {
        Checks.checkParameterNotNull(questionViewHolder, "holder");
        int intValue = this.items.get(position).intValue();
        // The checked state is set here on each bind, so a recycled row never keeps another row's
        // check mark.
        questionViewHolder.getBinding().issueView.setChecked(this.selectedValue == position);
        questionViewHolder.bindQuiz(intValue);
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Checks.checkParameterNotNull(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Checks.checkExpressionNotNull(context, "context");
        LayoutInflater inflater = LayoutInflater.from(context);
        Checks.checkExpressionNotNull(inflater, "from(this)");
        View view = inflater.inflate(R.layout.item_feedback_quiz, viewGroup, false);
        if (view == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        // Every holder shares the adapter's listener.
        return new QuestionViewHolder(view, this.itemClickListener);
    }
}
