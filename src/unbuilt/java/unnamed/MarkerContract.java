package unnamed;

/**
 * Marker type with no members of its own beyond Flow.
 */
public interface MarkerContract extends Flow {}
