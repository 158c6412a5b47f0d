/*
 * Wraps an upstream flow so that it is collected through a FilterCollector around the caller's
 * collector. It runs as a one-step suspending state machine: label 0 starts the upstream collect,
 * and label 1 only checks the resumed result.
 */
package unnamed

class FlowAdapter(val upstream: Flow) : Flow {
	override fun collect(collector: FlowCollector, completion: Continuation): Any? {
		// Reuse the continuation only when it is being resumed.
		var existing: FilterCollectorContinuation? = null
		if (completion is FilterCollectorContinuation) {
			val flags = completion.label
			// A label with the sign bit set, such as Int.MIN_VALUE + 1, becomes 1 after the
			// subtraction. Any other continuation is wrapped in a new one.
			if ((flags and Int.MIN_VALUE) != 0) {
				completion.label = flags - Int.MIN_VALUE
				existing = completion
			}
		}
		val continuation = existing ?: FilterCollectorContinuation(this, completion)
		val result = continuation.result
		val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
		val label = continuation.label
		if (label == 0) {
			ResultHolder.throwOnFailure(result)
			val filterCollector = FilterCollector(collector)
			continuation.label = 1
			if (upstream.collect(filterCollector, continuation) === suspended) {
				return suspended
			}
		} else if (label == 1) {
			ResultHolder.throwOnFailure(result)
		} else {
			Errors.throwIllegalStateMessage("call to 'resume' before 'invoke' with coroutine")
			return null
		}
		return Unit
	}
}
