package unnamed;

/**
 * The lost type that TextBuffer implements (kotlinx.serialization's JSON string writer copies);
 * TextBuffer calls none of its members, so it declares none.
 */
public interface StringSink {
}
