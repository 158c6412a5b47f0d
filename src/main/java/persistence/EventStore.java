package persistence;

import transport.EventEncoding;

/** The event store's encoding and its steps over the database. */
public final class EventStore {
    /** Events are stored as protobuf. */
    public static final EventEncoding ENCODING = new EventEncoding("proto");

    private EventStore() {
    }

    /** A step over a database value (a cursor, an error...). */
    public interface Function {
        Object apply(Object value);
    }
}
