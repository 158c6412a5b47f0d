/*
 * Adapts a MenuBuilder's items to a popup list while hiding the item that is currently expanded.
 * The constructor fixes whether rows come from non-action items or visible items.
 * `findExpandedIndex` caches where the expanded item sits among the non-action items. `getCount`
 * drops one row for it, and `getItem` shifts positions at or beyond it, so that item is skipped.
 * `notifyDataSetChanged` recomputes the index before notifying, so it is the call to make after
 * the menu changes.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuView.ItemView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public class MenuPopupAdapter extends BaseAdapter {

    public final boolean showNonActionItems;
    public final LayoutInflater inflater;
    public final int itemLayoutRes;
    public final MenuBuilder menu;
    /**
     * -1 means nothing is hidden. Otherwise it is the expanded item's index in
     * `getNonActionItems()`.
     */
    public int expandedIndex = -1;

    public boolean forceShowIcon;

    public MenuPopupAdapter(MenuBuilder top, LayoutInflater inflater, boolean showNonActionItems, int menuItemLayout) {
        this.showNonActionItems = showNonActionItems;
        this.inflater = inflater;
        this.menu = top;
        this.itemLayoutRes = menuItemLayout;
        findExpandedIndex();
    }

    public final void findExpandedIndex() {
        MenuBuilder menu = this.menu;
        MenuItemImpl expandedItem = menu.getExpandedItem();
        if (expandedItem != null) {
            ArrayList<MenuItemImpl> nonActionItems = menu.getNonActionItems();
            int size = nonActionItems.size();
            for (int j = 0; j < size; j++) {
                MenuItemImpl menuItemImpl = (MenuItemImpl) nonActionItems.get(j);
                if (menuItemImpl == expandedItem) {
                    this.expandedIndex = j;
                    return;
                }
            }
        }
        // Reached when no item is expanded, or when the expanded item is not among the non-action
        // items.
        this.expandedIndex = -1;
    }

    @Override
    public final MenuItemImpl getItem(int position) {
        ArrayList<MenuItemImpl> itemList;
        boolean showNonActionItems = this.showNonActionItems;
        MenuBuilder menu = this.menu;
        if (showNonActionItems) {
            itemList = menu.getNonActionItems();
        } else {
            itemList = menu.getVisibleItems();
        }
        int expandedIndex = this.expandedIndex;
        // Skips the hidden entry. With `expandedIndex` 2, positions 0 and 1 map to items 0 and 1,
        // and position 2 maps to item 3.
        if (expandedIndex >= 0 && position >= expandedIndex) {
            position++;
        }
        return (MenuItemImpl) itemList.get(position);
    }

    @Override
    public final int getCount() {
        ArrayList<MenuItemImpl> itemList;
        boolean showNonActionItems = this.showNonActionItems;
        MenuBuilder menu = this.menu;
        if (showNonActionItems) {
            itemList = menu.getNonActionItems();
        } else {
            itemList = menu.getVisibleItems();
        }
        if (this.expandedIndex < 0) {
            return itemList.size();
        }
        // One row fewer for the hidden item: five items with one expanded give four rows.
        return itemList.size() - 1;
    }

    @Override
    public final long getItemId(int itemId) {
        // The id is just the position, so ids follow row positions rather than menu items.
        return itemId;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // A passed-in view is reused. The inflated layout must produce a view that is both an
        // ItemView and a ListMenuItemView, because it is cast to both.
        if (view == null) {
            view = this.inflater.inflate(this.itemLayoutRes, parent, false);
        }
        ItemView itemView = (ItemView) view;
        MenuItemImpl item = getItem(position);
        int groupId = item.getGroupId();
        // Holds the previous position, not a group id. The first row compares against its own
        // group, so it never gets a divider.
        int prevGroupId = position - 1;
        int prevGroupId2;
        if (prevGroupId >= 0) {
            prevGroupId2 = getItem(prevGroupId).getGroupId();
        } else {
            prevGroupId2 = groupId;
        }
        boolean groupDivider;
        // A divider appears only when the menu enables group dividers and this row's group differs
        // from the row above.
        if (this.menu.isGroupDividerEnabled() && groupId != prevGroupId2) {
            groupDivider = true;
        } else {
            groupDivider = false;
        }
        ((ListMenuItemView) view).setGroupDividerEnabled(groupDivider);
        if (this.forceShowIcon) {
            ((ListMenuItemView) view).setForceShowIcon(true);
        }
        itemView.initialize(getItem(position), 0);
        return view;
    }

    @Override
    public final void notifyDataSetChanged() {
        // The index must be refreshed before super notifies, so rows read after the notification
        // use the current expanded item.
        findExpandedIndex();
        super.notifyDataSetChanged();
    }

}
