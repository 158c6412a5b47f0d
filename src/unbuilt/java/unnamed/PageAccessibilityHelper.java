/*
 * Keeps a ViewPager2's page accessibility actions in line with its state.
 * `updateAccessibilityActions` first removes all four page actions, notifying after each removal.
 * Then, when an adapter exists, it has items and `r` is true, it adds back at most two actions. A
 * forward action bound to `nextAction` is added when `d` is below the last index, and a backward
 * action bound to `previousAction` when `d` is above 0. Vertical pagers use page down and page up.
 * Horizontal pagers use page right and page left, with the two swapped when `g` reports
 * right-to-left layout.
 */
package unnamed;

import android.util.LayoutDirection;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Adds page navigation accessibility actions to a {@link ViewPager2}.
 */
public final class PageAccessibilityHelper extends AccessibilityHelperBase {

    public final PageActionListener nextAction;
    public final PageActionListener previousAction;
    public final ViewPager2 viewPager;

    public PageCallback pageChangeCallback;

    public PageAccessibilityHelper(final ViewPager2 viewPager) {
        this.viewPager = viewPager;
        nextAction = new PageActionListener(this, 0);
        previousAction = new PageActionListener(this, 1);
    }

    public final void updateAccessibilityActions() {
        int nextId = android.R.id.accessibilityActionPageRight;
        int prevId = android.R.id.accessibilityActionPageLeft;
        // Clearing all four first keeps actions from an earlier orientation or position from
        // staying attached.
        ViewAccessibility.removeActionWithId(prevId, viewPager);
        ViewAccessibility.notifyAccessibilityStateChanged(0, viewPager);
        ViewAccessibility.removeActionWithId(nextId, viewPager);
        ViewAccessibility.notifyAccessibilityStateChanged(0, viewPager);
        ViewAccessibility.removeActionWithId(android.R.id.accessibilityActionPageUp, viewPager);
        ViewAccessibility.notifyAccessibilityStateChanged(0, viewPager);
        ViewAccessibility.removeActionWithId(android.R.id.accessibilityActionPageDown, viewPager);
        ViewAccessibility.notifyAccessibilityStateChanged(0, viewPager);
        // The early returns leave the pager with no page actions at all.
        if (viewPager.getAdapter() == null) {
            return;
        }
        int adapterCount = viewPager.getAdapter().getItemCount();
        if (adapterCount == 0 || !viewPager.r) {
            return;
        }
        if (viewPager.getOrientation() != ViewPager2.ORIENTATION_HORIZONTAL) {
            if (viewPager.d < adapterCount - 1) {
                ViewAccessibility.replaceAccessibilityAction(
                        viewPager,
                        new AccessibilityNode.Action(android.R.id.accessibilityActionPageDown, null),
                        nextAction
                );
            }
            if (viewPager.d > 0) {
                ViewAccessibility.replaceAccessibilityAction(
                        viewPager,
                        new AccessibilityNode.Action(android.R.id.accessibilityActionPageUp, null),
                        previousAction
                );
            }
            return;
        }
        boolean rtl = viewPager.g.getLayoutDirection() == LayoutDirection.RTL;
        // Under RTL the forward action uses the page-left id and the backward action the
        // page-right id. Left-to-right keeps right for forward and left for backward.
        int nextActionId = rtl ? prevId : nextId;
        if (rtl) {
            prevId = nextId;
        }
        // With 5 items, `d` = 4 adds only the backward action, and `d` = 0 adds only the forward
        // action.
        if (viewPager.d < adapterCount - 1) {
            ViewAccessibility.replaceAccessibilityAction(
                    viewPager,
                    new AccessibilityNode.Action(nextActionId, null),
                    nextAction
            );
        }
        if (viewPager.d > 0) {
            ViewAccessibility.replaceAccessibilityAction(
                    viewPager,
                    new AccessibilityNode.Action(prevId, null),
                    previousAction
            );
        }
    }
}
