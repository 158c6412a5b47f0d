/*
 * Contract that adds a single getValue accessor to MarkerContract.
 */
package unnamed;

public interface ValueHolder extends MarkerContract {

    Object getValue();
}
