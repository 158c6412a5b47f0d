package unnamed;

/**
 * Lost type of SharedInstances.SHARED; it names no member.
 */
public final class SharedState {
}
