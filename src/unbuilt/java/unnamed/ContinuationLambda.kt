/*
 * Runs six coroutine bodies as state machines. create copies the lambda for a new call, invoke
 * creates and starts that copy, and invokeSuspend runs or resumes it at label. Each body keeps
 * what it needs across a suspension in value and f1, sets label before the suspending call, and
 * returns COROUTINE_SUSPENDED when that call does. Kind 0 collects a channel flow into a
 * collector, kind 1 emits DataStore data and then follows its cache, kinds 2 to 4 tie flow
 * collection to a Lifecycle, and kind 5 completes a deferred with a block's result.
 */
package unnamed

import kotlin.jvm.functions.Function2

// One lambda class for several coroutine bodies; `kind` selects which one runs.
class ContinuationLambda(
	var f1: Any?,
	val f2: Any?,
	completion: Continuation?,
	val kind: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?>
{
	/**
	 * The resume point: 0 on the first run, then the number of the step whose suspending call is
	 * pending. Any label the current kind does not use throws an IllegalStateException.
	 */
	var label: Int = 0
	/**
	 * Starts as the argument given to create (a scope, collector or producer scope). Later it
	 * holds whatever the body needs after a suspension, and it is cleared once that is no longer
	 * needed.
	 */
	var value: Any? = null

	/**
	 * Builds a kind-1 body: the data store goes in f2, and f1 starts as null because it later
	 * holds the state that was emitted.
	 */
	constructor(dataStore: DataStoreImpl?, completion: Continuation?) : this(null, dataStore, completion, 1)

	/**
	 * Returns a fresh lambda of the same kind with the captured f1 and f2, storing the call's
	 * argument in value. Kind 1 passes only f2, so its f1 restarts as null.
	 */
	override fun create(input: Any?, completion: Continuation?): Continuation {
		val kind = this.kind
		val f2 = this.f2
		when (kind) {
			0 -> {
				val lambda = ContinuationLambda(f1 as FlowCollector?, f2 as ChannelFlow?, completion, 0)
				lambda.value = input
				return lambda
			}
			1 -> {
				val lambda = ContinuationLambda(f2 as DataStoreImpl?, completion)
				lambda.value = input
				return lambda
			}
			2 -> {
				val lambda = ContinuationLambda(f1 as Lifecycle?, f2 as Flow?, completion, 2)
				lambda.value = input
				return lambda
			}
			3 -> {
				val lambda = ContinuationLambda(f1 as Lifecycle?, f2 as Function2<*, *, *>?, completion, 3)
				lambda.value = input
				return lambda
			}
			4 -> {
				val lambda = ContinuationLambda(f1 as Lifecycle?, f2 as CollectLambda?, completion, 4)
				lambda.value = input
				return lambda
			}
			else -> {
				val lambda = ContinuationLambda(f1 as CompletableDeferredImpl?, f2 as Function2<*, *, *>?, completion, 5)
				lambda.value = input
				return lambda
			}
		}
	}

	/**
	 * Each call runs a new instance from label 0 with Unit, leaving this receiver's own label
	 * untouched.
	 */
	override fun invoke(p1: Any?, p2: Any?): Any? {
		when (kind) {
			0 -> return (create(p1 as CoroutineScope?, p2 as Continuation?) as ContinuationLambda).invokeSuspend(Unit)
			1 -> return (create(p1 as FlowCollector?, p2 as Continuation?) as ContinuationLambda).invokeSuspend(Unit)
			2 -> return (create(p1 as ProducerScope?, p2 as Continuation?) as ContinuationLambda).invokeSuspend(Unit)
			3 -> return (create(p1 as CoroutineScope?, p2 as Continuation?) as ContinuationLambda).invokeSuspend(Unit)
			4 -> return (create(p1 as CoroutineScope?, p2 as Continuation?) as ContinuationLambda).invokeSuspend(Unit)
			else -> return (create(p1 as CoroutineScope?, p2 as Continuation?) as ContinuationLambda).invokeSuspend(Unit)
		}
	}

	override fun invokeSuspend(result: Any?): Any? {
		when (kind) {
			0 -> {
				val scope = value as CoroutineScope?
				val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
				val label = this.label
				if (label != 0) {
					if (label != 1) {
						Errors.throwIllegalStateMessage("call to 'resume' before 'invoke' with coroutine")
						return null
					}
					ResultHolder.throwOnFailure(result)
				} else {
					ResultHolder.throwOnFailure(result)
					val collector = f1 as FlowCollector?
					val channel = (f2 as ChannelFlow).collectTo(scope)
					// The scope is only needed to open the channel, so it is dropped before
					// suspending.
					value = null
					this.label = 1
					val emitted = Flows.collectFlow(collector, channel, true, this)
					// The nested if only tests whether collectFlow suspended; any other result
					// ends the body with Unit.
					if ((if (emitted !== suspended) Unit else emitted) === suspended) {
						return suspended
					}
				}
				return Unit
			}

			1 -> {
				val dataStore = f2 as DataStoreImpl
				val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
				val label = this.label
				var state: State?
				val collector: FlowCollector
				// Label 2 resumes after the first emit, and label 3 after the final collect.
				// Labels 0 and 1 go through the initial read below.
				if (label != 0 && label != 1) {
					if (label != 2) {
						if (label == 3) {
							ResultHolder.throwOnFailure(result)
							return Unit
						}
						Errors.throwIllegalStateMessage("call to 'resume' before 'invoke' with coroutine")
						return null
					}
					// Restores the emitted state from f1, because the follow-up flow is built from
					// it.
					state = f1 as DataState
					collector = value as FlowCollector
					ResultHolder.throwOnFailure(result)
				} else {
					var current = result
					// Label 1 resumes after the read, with the read's result in current.
					if (label != 0) {
						collector = value as FlowCollector
						ResultHolder.throwOnFailure(current)
					} else {
						ResultHolder.throwOnFailure(current)
						collector = value as FlowCollector
						value = collector
						this.label = 1
						// Reads the current state on the store's own coroutine context; the State
						// it returns decides the branch below.
						val read = CoroutineBuilders.withContext(
							dataStore.scope.coroutineContext(),
							DataStoreLambda(dataStore, null, 1),
							this
						)
						if (read === suspended) {
							return suspended
						}
						current = read
					}
					state = current as State?
					if (state is DataState) {
						// Only a DataState carries data. Its value is emitted at once, and the
						// state is kept in f1 so it is still available after a resume.
						val data = state.value
						value = collector
						f1 = state
						this.label = 2
						if (collector.emit(data, this) === suspended) {
							return suspended
						}
					} else {
						// An uninitialized or failed read throws, and a FinalState ends the body
						// with Unit. Any other state falls through to the cache flow without an
						// emit.
						if (state is UninitializedState) {
							Errors.throwIllegalStateMessage("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
							return null
						}
						if (state is ReadExceptionState) {
							throw state.readException
						}
						if (state is FinalState) {
							return Unit
						}
					}
				}
				// Wraps the cache flow in OnStartFlow, TakeWhileFlow, DropWhileFlow (whose lambda
				// holds the state already emitted), MapFlow and OnCompletionFlow, in that order.
				val stateFlow = dataStore.cache.flow
				val readLambda = DataStoreLambda(dataStore, null, 0)
				val started = OnStartFlow(readLambda, stateFlow)
				val predicate = PredicateLambda(2, null)
				val untilFinal = TakeWhileFlow(started, predicate)
				val stateLambda = StateLambda(state, null, 1)
				val fresh = DropWhileFlow(untilFinal, stateLambda)
				val mapped = MapFlow(fresh)
				val completionLambda = OnCompletionLambda(dataStore, null)
				val flow = OnCompletionFlow(mapped, completionLambda)
				value = null
				f1 = null
				// Set before collecting, so a resume after the collect only checks the result and
				// returns.
				this.label = 3
				// A ThrowingCollector's stored exception is thrown instead of collecting into it.
				if (collector is ThrowingCollector) {
					throw collector.exception
				}
				val collected = flow.collect(collector, this)
				if ((if (collected !== suspended) Unit else collected) === suspended) {
					return suspended
				}
				return Unit
			}

			2 -> {
				val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
				val label = this.label
				val scope: ProducerScope?
				if (label != 0) {
					if (label != 1) {
						Errors.throwIllegalStateMessage("call to 'resume' before 'invoke' with coroutine")
						return null
					}
					scope = value as ProducerScope?
					ResultHolder.throwOnFailure(result)
				} else {
					ResultHolder.throwOnFailure(result)
					scope = value as ProducerScope?
					val lifecycle = f1 as Lifecycle
					// CollectLambda pairs the upstream flow in f2 with this producer scope; a
					// kind-4 body receives it below.
					val collectLambda = CollectLambda(f2 as Flow?, scope, null, 3)
					value = scope
					this.label = 1
					var outcome: Any?
					if (lifecycle.currentState() == LifecycleState.DESTROYED) {
						outcome = Unit
					} else {
						// If the lifecycle is not DESTROYED, a kind-4 body runs through
						// coroutineScope with this lambda as its continuation. If it is,
						// collection is skipped entirely.
						outcome = CoroutineBuilders.coroutineScope(ContinuationLambda(lifecycle, collectLambda, null, 4), this)
						if (outcome !== suspended) {
							outcome = Unit
						}
					}
					if (outcome === suspended) {
						return suspended
					}
				}
				// Reached both when collection ends and when it was skipped, so the producer
				// channel is closed in either case.
				Channels.close(scope)
				return Unit
			}

			3 -> {
				val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
				val label = this.label
				val controller: LifecycleController
				var outcome = result
				if (label != 0) {
					if (label != 1) {
						Errors.throwIllegalStateMessage("call to 'resume' before 'invoke' with coroutine")
						return null
					}
					controller = value as LifecycleController
					// On resume, a failed result still finishes the controller before the
					// exception is rethrown.
					try {
						ResultHolder.throwOnFailure(outcome)
					} catch (e: Throwable) {
						controller.finish()
						throw e
					}
				} else {
					ResultHolder.throwOnFailure(outcome)
					// Reads the Job from the scope's context. Without one, the body throws before
					// any controller is created.
					val job = (value as CoroutineScope).coroutineContext().get(JobKey.INSTANCE) as Job?
					if (job == null) {
						Errors.throwIllegalStateMessage("when[State] methods should have a parent job")
						return null
					}
					val dispatcher = PausingDispatcher()
					// The controller gets the lifecycle, STARTED, the dispatcher's queue and the
					// parent job. Block f2 then runs on that dispatcher.
					controller = LifecycleController(f1 as Lifecycle?, LifecycleState.STARTED, dispatcher.queue, job)
					try {
						val block = f2 as Function2<*, *, *>?
						value = controller
						this.label = 1
						outcome = CoroutineBuilders.withContext(dispatcher, block, this)
					} catch (e: Throwable) {
						controller.finish()
						throw e
					}
					if (outcome === suspended) {
						return suspended
					}
				}
				// The controller is also finished on normal completion. This kind returns the
				// block's result, whereas every other kind returns Unit.
				controller.finish()
				return outcome
			}

			4 -> {
				val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
				val label = this.label
				if (label != 0) {
					if (label != 1) {
						Errors.throwIllegalStateMessage("call to 'resume' before 'invoke' with coroutine")
						return null
					}
					ResultHolder.throwOnFailure(result)
				} else {
					ResultHolder.throwOnFailure(result)
					val scope = value as CoroutineScope?
					@Suppress("UNUSED_VARIABLE")
					val defaultDispatcher = Dispatchers.Default
					// Runs LifecycleLaunchLambda on the immediate form of the main dispatcher,
					// with the lifecycle, the scope taken from value and the CollectLambda that
					// kind 2 passes in f2.
					val mainDispatcher = MainDispatcherLoader.dispatcher.immediate
					val block = LifecycleLaunchLambda(f1 as Lifecycle?, scope, f2 as CollectLambda?, null)
					this.label = 1
					if (CoroutineBuilders.withContext(mainDispatcher, block, this) === suspended) {
						return suspended
					}
				}
				return Unit
			}

			else -> {
				val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
				val label = this.label
				val deferred: Deferred?
				val outcome: Any?
				if (label != 0) {
					if (label != 1) {
						Errors.throwIllegalStateMessage("call to 'resume' before 'invoke' with coroutine")
						return null
					}
					// On resume, a failed result is caught and boxed as a ResultFailure rather
					// than thrown, so the deferred restored from value is still completed.
					deferred = value as Deferred?
					outcome = try {
						ResultHolder.throwOnFailure(result)
						result
					} catch (e: Throwable) {
						ResultFailure(e)
					}
				} else {
					ResultHolder.throwOnFailure(result)
					val scope = value as CoroutineScope?
					val target = f1 as CompletableDeferredImpl?
					@Suppress("UNCHECKED_CAST")
					val block = f2 as Function2<Any?, Any?, Any?>?
					outcome = try {
						value = target
						this.label = 1
						block!!.invoke(scope, this)
					} catch (e: Throwable) {
						ResultFailure(e)
					}
					if (outcome === suspended) {
						return suspended
					}
					deferred = target
				}
				// Complete the deferred with the block's value or its failure.
				val exception = ResultBox.exceptionOrNull(outcome)
				// The deferred must be a CompletableDeferredImpl, or this cast throws.
				val job: JobSupport = deferred as CompletableDeferredImpl
				if (exception == null) {
					job.makeCompleting(outcome)
				} else {
					job.makeCompleting(CompletedExceptionally(exception))
				}
				return Unit
			}
		}
	}
}
