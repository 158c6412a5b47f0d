/*
 * A single shared instance of AbstractBase, with nothing added.
 */
package unnamed

object DefaultSchedulerHolder : AbstractBase()
