/*
 * Contract for a held object: its value, its class, its size and recycling.
 */
package unnamed;

public interface Resource {
    Object get();

    Class getResourceClass();

    int getSize();

    void recycle();
}
