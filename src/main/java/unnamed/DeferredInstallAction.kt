package unnamed

/**
 * Written from its caller: takes the result of DynamicModuleManager's deferred install request.
 * The first commit's body is lost and nothing implies more than accepting the result.
 */
class DeferredInstallAction(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
    }
}
