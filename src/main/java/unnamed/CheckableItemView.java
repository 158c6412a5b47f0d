package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Lost name, written from its caller (CheckedChangeRouter, kind 0): a checkable list item view;
 * a change of its check box is reported as a click on the item.
 */
public class CheckableItemView extends FrameLayout {
    /** The adapter view type of these items. */
    public static final int VIEW_TYPE = 0;

    public CheckableItemView(Context context) {
        super(context);
    }
}
