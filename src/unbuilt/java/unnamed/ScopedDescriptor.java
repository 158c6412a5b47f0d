package unnamed;

/**
 * Joins TaskScope and ElementSink into one type and adds no members.
 */
public interface ScopedDescriptor extends TaskScope, ElementSink {}
