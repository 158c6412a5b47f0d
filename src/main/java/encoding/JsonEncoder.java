package encoding;

/** Writes values as JSON. */
public final class JsonEncoder {
}
