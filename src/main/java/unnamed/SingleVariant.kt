package unnamed

/**
 * A single shared instance of AbstractBase that adds and overrides nothing.
 */
object SingleVariant : AbstractBase()
