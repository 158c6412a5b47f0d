/*
 * A single shared instance of AbstractBase that adds nothing to it.
 */
package unnamed

public object DefaultInstance : AbstractBase()
