/*
 * DismissibleDialog that can never be dismissed; the override is final.
 */
package unnamed;

public class DismissibleBase extends DismissibleDialog {

    @Override
    public final boolean isDismissible() {
        return false;
    }
}
