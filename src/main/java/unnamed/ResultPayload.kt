package unnamed

/** Written from its callers: the parameters an analytics event is being built with. */
open class ResultPayload {
    @JvmField
    val entries = ArrayList<ResultEntry>()
}

/** Written from its caller (FunctionDispatcher kind 21): the payload a permission event is built with. */
class ResultPayloadBuilder : ResultPayload()
