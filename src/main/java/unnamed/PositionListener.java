/*
 * Callbacks for a changed position index and for a selected list item.
 */
package unnamed;

public interface PositionListener extends BaseListener {
    void onPositionChanged(int newPosition);

    void onItemSelected(ListItem item);
}
