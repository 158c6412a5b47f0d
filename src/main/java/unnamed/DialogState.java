package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

/**
 * A simple dialog's content and its views once built (lost name, written from DialogButtonAction,
 * which builds the dialog from it and runs its button handlers): an HTML message, two button
 * labels, whether it may be cancelled and what each button runs.
 */
public final class DialogState {
    public final Context context;
    public final int messageRes;
    public final CharSequence negativeText;
    public final CharSequence positiveText;
    public final boolean cancelable;
    public TextView messageTextView;
    public TextView negativeButton;
    public TextView positiveButton;
    public Function0<?> dialogNegativeButtonClickHandler;
    public Function0<?> dialogPositiveButtonClickHandler;

    public DialogState(Context context, int messageRes, CharSequence negativeText,
            CharSequence positiveText, boolean cancelable) {
        this.context = context;
        this.messageRes = messageRes;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.cancelable = cancelable;
    }

    /** Clicks on view run action. */
    public void bindClick(View view, Function0<?> action) {
        view.setOnClickListener(v -> action.invoke());
    }
}
