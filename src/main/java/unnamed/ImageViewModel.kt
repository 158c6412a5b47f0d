/*
 * Holds an image editor's screen state: bitmaps, settings from ImageSettingsRepository, and
 * conflated channels exposed as flows that signal rendering, export, filtering, retrying and
 * saving. handleAction first drives a private copy of the editor state machine, whose listener
 * writes each valid target state into screenState, and then handles closing, leaving and saving.
 * isBusy and isFinished read that screen state, and startProcessing needs sourceBitmap before it
 * does anything.
 */
package unnamed

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tinder.StateMachine
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ImageViewModel(private val repository: ImageSettingsRepository = ImageSettingsRepository()) : ViewModel() {

    private val loadingState = MutableStateFlow(NoImage)
    val loadingStateFlow = loadingState.asStateFlow()
    private val settingsState = MutableStateFlow(repository.current())
    val settingsFlow = settingsState.asStateFlow()

    /**
     * Conflated channels keep only the latest unread value, so trySend never waits for room and a
     * burst of signals collapses into one.
     */
    private val renderRequests = Channel<Boolean>(Channel.CONFLATED)
    val renderRequestFlow = renderRequests.receiveAsFlow()
    private val exportRequests = Channel<Boolean>(Channel.CONFLATED)
    val exportRequestFlow = exportRequests.receiveAsFlow()

    private val filtersState = MutableStateFlow<List<Any>>(emptyList())
    private val filterChannel = Channel<Unit>(Channel.CONFLATED)
    val filterFlow = filterChannel.receiveAsFlow()
    private val retryChannel = Channel<Unit>(Channel.CONFLATED)
    val retryFlow = retryChannel.receiveAsFlow()
    private val saveChannel = Channel<Unit>(Channel.CONFLATED)
    private val busyState = MutableStateFlow(false)

    /**
     * Pairs "has filters" with the busy flag; for example, one filter while busy gives true to
     * true.
     */
    private val combinedState = combine(
        busyState,
        filtersState.map { filters -> filters.isNotEmpty() }
    ) { isBusy, hasFilters -> hasFilters to isBusy }

    /**
     * combine waits for every source to emit once, so this flow stays silent until handleAction
     * sends the first save signal, then re-emits on any filter, busy or save change.
     */
    val combinedFlow = combine(
        filtersState,
        saveChannel.receiveAsFlow(),
        combinedState
    ) { currentFilters, _, stateInfo -> currentFilters to stateInfo }

    private val uiEvents = Channel<Unit>(Channel.CONFLATED)
    val uiEventsOut = uiEvents.receiveAsFlow()
    val pendingEvents = Channel<Unit>(Channel.CONFLATED).receiveAsFlow()

    private var renderJob: Job? = null
    private var previousJob: Job? = null
    private var pendingJob: Job? = null
    private var sourceBitmap: Bitmap? = null
    private var resultBitmap: Bitmap? = null
    private var currentResult: RenderResult? = null

    // Settings as they were when last saved
    private var lastSettings = repository.current()

    private val historyChannel = Channel<Any>(Channel.CONFLATED)
    val processingFlow = historyChannel.receiveAsFlow().filterNotNull().map { it }

    // Copy of the shared editor state machine, starting from its current state,
    // with a listener that mirrors every valid transition into the screen state
    private val stateMachine: StateMachine<Any, Any, Any> = editorStateMachine.with {
        onTransition { transition ->
            if (transition is StateMachine.Transition.Valid) {
                screenState.value = transition.toState
            }
        }
    }

    private val screenState = MutableStateFlow<Any>(ScreenIdle)
    val screenStateFlow = screenState.asStateFlow()

    fun isBusy(): Boolean =
        screenState.value == ScreenLoading ||
                screenState.value == ScreenProcessing ||
                screenState.value == ScreenSaving

    fun isFinished(): Boolean =
        screenState.value == ScreenDone ||
                screenState.value == ScreenError

    fun startProcessing(settings: ImageSettings, isReBind: Boolean) {
        val bitmap = sourceBitmap ?: return

        // startProcessing returns before this line when there is no source bitmap; otherwise the
        // earlier job is cancelled first, so only the latest call's settings reach settingsState.
        renderJob?.cancel()

        renderJob = viewModelScope.launch {
            settingsState.value = settings
        }
    }

    fun handleAction(intent: EditorEvent) {
        // Step 1: Transition the state machine and notify its listeners
        stateMachine.transition(intent)

        // Step 2: React to the event itself
        if (intent == CloseImage) {
            // Drops the result and recycles both bitmaps, then nulls them so later startProcessing
            // calls return early instead of touching freed pixels.
            currentResult = null
            sourceBitmap?.recycle()
            sourceBitmap = null
            resultBitmap?.recycle()
            resultBitmap = null
            return
        }
        if (intent == NavigateBack) {
            // Unsaved, non-default settings: ask before leaving
            if (lastSettings !== repository.current() && !repository.current().isDefault()) {
                // The !== test compares references, so a distinct but equal non-default settings
                // object still counts as unsaved; signalling retryFlow and returning leaves the
                // decision to its collector.
                retryChannel.trySend(Unit)
                return
            }
        } else if (intent == SettingsSaved) {
            // Snapshotting the saved settings lets the next NavigateBack pass its check, and the
            // save signal feeds combinedFlow.
            lastSettings = repository.current()
            saveChannel.trySend(Unit)
        }
    }

    // Visible to its continuation BitmapContinuation, which calls it as the compiler's frame does.
    @JvmName("applyFilter")
    internal suspend fun applyFilter(source: Bitmap, saturation: Float): Boolean {

        // Zero saturation saves the source unchanged; otherwise a mutated copy is saved and then
        // recycled, so source itself is never recycled here.
        if (saturation == 0f) {
            return BitmapSaver.save(source)
        }

        val mutated = adjustSaturation(source, saturation)
        val saved = BitmapSaver.save(mutated)
        mutated.recycle()
        return saved
    }
}
