/*
 * Enum with one constant, which marks a change of selection.
 */
package unnamed;

public enum SelectionEvent {
    SELECTION_CHANGED
}
