package listeners;

/** Hears one value. */
public interface Listener {
    void invoke(Object value);
}
