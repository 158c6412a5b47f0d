package unnamed

import kotlin.jvm.internal.Ref

/**
 * Runs [StageRunner.runStage] with the values the refs hold when the block starts.
 */
fun stageBlock(
    runner: StageRunner,
    inputRef: Ref.ObjectRef<Any?>,
    componentsRef: Ref.ObjectRef<Any?>,
    request: StageRequest,
    data: Any?,
    optionsRef: Ref.ObjectRef<Any?>,
    listener: StageListener
): suspend CoroutineScope.() -> Any? = {
    StageRunner.runStage(
        runner,
        inputRef.element as StageInput,
        componentsRef.element as StageComponents,
        request,
        data,
        optionsRef.element as StageOptions,
        listener
    )
}
