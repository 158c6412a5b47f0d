package unnamed

/** Lost; written from CallbackDispatcher's branch 12: what an event's parameter function receives. */
interface AttributeScope

/**
 * Lost; written from CallbackDispatcher's branch 12 and Analytics.logEvent: collects an event's
 * parameters, in the order they are added.
 */
class AttributeCollector : AttributeScope {
    val attributes: MutableList<ResultEntry> = mutableListOf()
}
