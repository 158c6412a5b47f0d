/*
 * Defines a one-method contract, cancel(), which takes no arguments and returns nothing.
 */
package unnamed;

public interface Cancellable {
    void cancel();
}
