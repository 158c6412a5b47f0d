/*
 * Holds a single SharedState, created when the class initializes and shared by all code that reads
 * SHARED.
 */
package unnamed;

public abstract class SharedInstances {
    public static final SharedState SHARED = new SharedState();
}
