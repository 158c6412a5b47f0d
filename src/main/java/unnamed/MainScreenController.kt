package unnamed

/**
 * Another version's `MainActivity.controller` (lost type): CoroutineTask2 prepares it before the
 * start-up dialog. Nothing here needs preparing.
 */
class MainScreenController {
    suspend fun prepare() = Unit
}
