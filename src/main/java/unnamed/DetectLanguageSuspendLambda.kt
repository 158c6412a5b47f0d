package unnamed

import kotlinx.coroutines.CoroutineScope

// Runs the runner's detector on the given request inside a coroutine scope.
internal class DetectLanguageSuspendLambda(
    private val runner: DetectionRunner.Default,
    private val request: DetectionRequest
) : suspend (CoroutineScope) -> Any? {
    /**
     * The scope is unused; the result is typed Any? to fit the generic lambda signature.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return runner.detector.detect(request)
    }
}
