package status;

/** A reported status. */
public final class Status {
}
