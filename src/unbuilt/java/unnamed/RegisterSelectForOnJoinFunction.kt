/*
 * Exposes registerSelectForOnJoin as a three-argument function object. invoke treats the first
 * argument as the job and the second as the select, and ignores the third. If the job is not
 * pending, the select receives Unit at once. Otherwise the job is started, a completion handler is
 * registered, and its handle is stored on the select session.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class RegisterSelectForOnJoinFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {

    companion object {
        val registerSelectForOnJoinRef = RegisterSelectForOnJoinFunction(3, CoroutineJob::class.java, "registerSelectForOnJoin", "registerSelectForOnJoin(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0)
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val job = p1 as CoroutineJob
        val select = p2 as SelectTarget
        while (true) {
            val state = job.state
            if (state !is PendingState) {
                // Already finished: the select completes right away
                (select as SelectSession).result = Unit
            } else {
                // A negative start result rereads the job state and tries again.
                if (job.startInternal(state) < 0) {
                    continue
                }
                val handle = AppUtils.invokeOnCompletion(job, job.SelectOnJoinHandler(select))
                (select as SelectSession).disposableHandle = handle
            }
            return Unit
        }
    }
}
