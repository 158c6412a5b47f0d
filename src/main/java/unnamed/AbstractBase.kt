package unnamed

/**
 * Sealed, so its direct subclasses must be in this module and package.
 */
internal sealed class AbstractBase
