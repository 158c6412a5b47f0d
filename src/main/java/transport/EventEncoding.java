package transport;

/** The name of an event's payload encoding. */
public final class EventEncoding {
    private final String name;

    public EventEncoding(String name) {
        this.name = name;
    }
}
