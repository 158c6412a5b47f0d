/*
 * One checked-change listener shared by three kinds of views: kind picks the behavior, and target
 * and extra hold the objects it needs. Kind 0 treats any toggle as a click on a checkable item.
 * Kind 1 keeps a survey options view's selected responses in step with the button. Every other
 * kind passes the new state of an enabled switch row to its callback. target and extra must have
 * the types their kind casts to, or the cast throws.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.zenrolio.foundation.android.userinteraction.survey.Response;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference;

public final class CheckedChangeRouter implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public CheckedChangeRouter(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (this.kind) {
            case 0:
                CheckableItemView itemView = (CheckableItemView) this.target;
                View.OnClickListener listener = (View.OnClickListener) this.extra;
                int viewType = CheckableItemView.VIEW_TYPE;

                // isChecked is not passed on; the listener only learns that the item was toggled.
                listener.onClick(itemView);

                break;
            case 1:
                SurveyButtonStyler optionsView = (SurveyButtonStyler) this.target;
                Response response = (Response) this.extra;
                int[][] checkedStates = SurveyButtonStyler.stateSets;
                // Throws NullPointerException if no button was given.
                buttonView.getClass();

                ArrayList selected = optionsView.getItems();
                // add does not check for duplicates, and remove drops one matching entry.
                if (isChecked) {
                    selected.add(response);
                } else {
                    selected.remove(response);
                }

                Function1 onSelectionChanged = optionsView.getListener();
                if (onSelectionChanged != null) {
                    // The callback receives the same list object that getItems returned, now
                    // updated.
                    onSelectionChanged.invoke(selected);
                }

                break;
            default:
                SwitchCompat switchView = (SwitchCompat) this.target;
                SwitchRowBinding row = (SwitchRowBinding) this.extra;
                PropertyReference[] delegatedProperties = SwitchRowBinding.delegatedProperties;
                buttonView.getClass();

                // Changes on a disabled switch are not reported.
                if (switchView.isEnabled()) {
                    Function1 onCheckedChange = row.onCheckedChange;
                    if (onCheckedChange != null) {
                        onCheckedChange.invoke(isChecked);
                    }

                }
        }
    }

}
