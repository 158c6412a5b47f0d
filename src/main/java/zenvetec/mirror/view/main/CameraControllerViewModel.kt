/*
 * Drives a camera screen that freezes a captured frame, optionally recolors it with a filter,
 * finds text areas in it and saves the result. User actions enter through the public methods, and
 * results leave through state flows and conflated channels that the UI collects. Screen state is
 * owned by a state machine built from screenStateMachine, and its valid transitions are mirrored
 * into screenState and changeSideEffectAction. showBitmap must run first, because filtering,
 * detection and saving all read initialBitmap and return early while it is null. Reset cancels the
 * detection and filtering jobs, then releases the render script and recycles both bitmaps.
 */
package zenvetec.mirror.view.main

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bn.NotRecycledBitmapEvents
import com.zenrolio.mirror.text.preview.TextListActivity
import unnamed.BaseApplication as ApplicationDelegate
import com.tinder.StateMachine
import j7.CameraFilter
import k7.RenderScriptManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import lo.BitmapEvent
import lo.ChangeSideEffectAction
import lo.ScreenEvent
import lo.ScreenState
import lo.screenStateMachine
import mb.rotate
import p7.DetectedArea
import p7.DetectedAreaDetector
import rn.AppConfig
import utils.Logger as ImageSavedLog
import tn.SaveBitmapUseCase
import unnamed.AnalyticsEvents as EventLogger
import vn.FrozenTextStateParams

/**
 * appConfig supplies the starting filter, the filter compared on Open and Cancel, and the storage
 * flag read by onTextItemSelected; by default a new AppConfig is created.
 */
class CameraControllerViewModel(
    private val appConfig: AppConfig = AppConfig(),
) : ViewModel() {

    /**
     * Starts as None and changes only when a valid transition carries a non-null side effect; as a
     * StateFlow it does not re-emit a value equal to the current one.
     */
    private val changeSideEffectActionProp = MutableStateFlow<ChangeSideEffectAction>(ChangeSideEffectAction.None)
    private val changeSideEffectAction: StateFlow<ChangeSideEffectAction> = changeSideEffectActionProp.asStateFlow()

    private val cameraFilterProp = MutableStateFlow(appConfig.filter)
    private val selectedCameraFilter: StateFlow<CameraFilter> = cameraFilterProp.asStateFlow()

    /**
     * Every channel here is CONFLATED, so trySend never fails for lack of space and an unread
     * value is replaced by a newer one; receiveAsFlow hands each value to one collector only.
     */
    private val savedImageActionProp = Channel<Unit>(
        Channel.CONFLATED,
    )
    private val saveImageAction = savedImageActionProp.receiveAsFlow()

    private val focusActionProp = Channel<PointF>(
        Channel.CONFLATED,
    )
    private val focusAction = focusActionProp.receiveAsFlow()

    private val detectedAreasProp: MutableStateFlow<List<DetectedArea>> =
        MutableStateFlow(emptyList())
    private val isTextDetected = detectedAreasProp.map {
        it.isNotEmpty()
    }

    private val textNotDetectedActionProp = Channel<Unit>(
        Channel.CONFLATED,
    )
    private val textNoteDetectedAction = textNotDetectedActionProp.receiveAsFlow()

    private val filterIsSelectedActionProp = Channel<Unit>(
        Channel.CONFLATED,
    )
    private val filerIsSelectedAction = filterIsSelectedActionProp.receiveAsFlow()

    private val photoMatrixTransformationProp = Channel<Matrix>(
        Channel.CONFLATED,
    )
    private val photoMatrixTransformation = photoMatrixTransformationProp.receiveAsFlow()

    private val isTextModeOnProp = MutableStateFlow(false)
    /**
     * True only while the toggle is on and at least one area is stored, so switching text mode on
     * over an empty result still yields false.
     */
    private val isTextModeOn = combine(isTextModeOnProp, isTextDetected) { a, b -> a && b }

    // maps the detected text bounds through the current photo preview matrix
    private val detectedAreasToShow = combine(
        detectedAreasProp,
        photoMatrixTransformation,
        isTextModeOn
    ) { areas: List<DetectedArea>, matrix: Matrix, isTextModeOn: Boolean ->
        when (isTextModeOn) {
            // combine emits nothing until every source has a value, so no areas reach the UI
            // before onPhotoPreviewMatrixChanged has sent at least one matrix.
            false -> emptyList()
            else -> areas.map {
                // A fresh RectF per area receives the mapped bounds, leaving the stored
                // DetectedArea untouched; a scale-by-2 matrix turns bounds (10,10,20,20) into
                // (20,20,40,40).
                RectF().apply {
                    matrix.mapRect(this, it.bounds)
                }
            }
        }
    }

    private val showTextListScreenActionProp = Channel<TextListActivity.Config>(
        Channel.CONFLATED,
    )
    private val showTextListScreenAction = showTextListScreenActionProp.receiveAsFlow()

    private val showSubscriptionScreenActionProp = Channel<Unit>(
        Channel.CONFLATED,
    )
    private val showSubscriptionScreenAction = showSubscriptionScreenActionProp.receiveAsFlow()

    /**
     * Compared with appConfig.filter on Cancel to tell whether the choice changed while the dialog
     * was open.
     */
    private var filterOnDialogOpened: CameraFilter = appConfig.filter

    private val showBitmapActionProp = Channel<BitmapEvent>(
        Channel.CONFLATED,
    )

    private val screenStateProp = MutableStateFlow<ScreenState>(ScreenState.Idle)
    private val screenState: StateFlow<ScreenState> = screenStateProp.asStateFlow()

    /**
     * Events whose bitmap has already been recycled, for example by clearResources after Reset,
     * are dropped before the UI receives them.
     */
    private val showBitmapAction = NotRecycledBitmapEvents(showBitmapActionProp.receiveAsFlow()).filterNot { it.bitmap.isRecycled }

    /**
     * Detection and filtering jobs are cancelled when a new request replaces them, while a running
     * save blocks any new save.
     */
    private var detectingJob: Job? = null
    private var filterApplyingJob: Job? = null
    private var savingJob: Job? = null

    // initial frozen bitmap
    private var initialBitmap: Bitmap? = null
    /**
     * Holds the last non-NORMAL filter result; while it is null, saving falls back to
     * initialBitmap.
     */
    private var filteredBitmap: Bitmap? = null

    private val viewStateMachine: StateMachine<ScreenState, ScreenEvent, ChangeSideEffectAction> =
        screenStateMachine.with {
            // publishes the state and side effect of every valid transition
            onTransition {
                // Invalid transitions are ignored, so screenState and the side effect keep their
                // previous values.
                val transition = it as? StateMachine.Transition.Valid ?: return@onTransition
                screenStateProp.value = transition.toState
                transition.sideEffect?.let { sideEffect -> changeSideEffectActionProp.value = sideEffect }
            }
        }

    fun getScreenState(): StateFlow<ScreenState> {
        return screenState
    }

    /**
     * Created on the first filter application from a mutable copy of the initialBitmap current at
     * that moment, then reused until clearResources sets it back to null.
     */
    private var renderScriptManager: RenderScriptManager? = null

    fun getSelectedCameraFilter(): StateFlow<CameraFilter> {
        // Return the current state of the camera filter selection
        return selectedCameraFilter
    }

    fun getSaveImageAction(): Flow<Unit> {
        // Emits after an image has been saved
        return saveImageAction
    }

    // click on camera preview means focus action
    fun getFocusAction(): Flow<PointF> {
        // Emits a `PointF` when a focus action is initiated by the user
        return focusAction
    }

    fun getDetectedAreasToShow(): Flow<List<RectF>> {
        // List of detected areas that will be shown on the UI
        return detectedAreasToShow
    }

    fun getFilerIsSelectedAction(): Flow<Unit> {
        // Emits when another filter than the one at dialog opening has been chosen
        return filerIsSelectedAction
    }

    fun isFilterActive(): Boolean {
        // onCameraPreviewClick uses this to decide between cancelling the filter and sending a
        // focus point.
        return screenStateProp.value == ScreenState.Filtering || screenStateProp.value == ScreenState.Saving || screenStateProp.value == ScreenState.Applied
    }

    fun isPreviewFrozen(): Boolean {
        return screenStateProp.value == ScreenState.Frozen || screenStateProp.value == ScreenState.Capturing
    }

    fun getChangeSideEffectAction(): StateFlow<ChangeSideEffectAction> {
        return changeSideEffectAction
    }

    fun getTextNoteDetectedAction(): Flow<Unit> {
        // Emits when no text was detected
        return textNoteDetectedAction
    }

    fun isAreasDetected(): Boolean {
        // Reads the stored result directly, regardless of whether text mode is on.
        return detectedAreasProp.value.isNotEmpty()
    }

    fun isTextModeOn(): Flow<Boolean> {
        // Text mode is switched on and text was detected
        return isTextModeOn
    }

    fun getShowTextListScreenAction(): Flow<TextListActivity.Config> {
        // Navigate to text list screen, arguments will store detected texts and position
        return showTextListScreenAction
    }

    fun getShowSubscriptionScreenAction(): Flow<Unit> {
        // Action trigger for show subscription screen
        return showSubscriptionScreenAction
    }

    fun getShowBitmapAction(): Flow<BitmapEvent> {
        // Data event trigger for bitmap display change
        return showBitmapAction
    }

    fun onCameraPreviewClick(point: PointF) {
        // here we focus on expected point if filter is not active
        // first tap after the filter is applied will cancel
        if (isFilterActive()) {
            // cancel the filter
            updateState(ScreenEvent.Cancel)
        } else {
            // focus
            focusActionProp.trySend(point)
        }
    }

    fun onPhotoPreviewMatrixChanged(matrix: Matrix) {
        photoMatrixTransformationProp.trySend(matrix)
    }

    fun onTextButtonClicked() {
        // Only flips the toggle; isTextModeOn also requires detected areas before text mode counts
        // as on.
        isTextModeOnProp.value = !isTextModeOnProp.value
    }

    fun onTextItemSelected(selectedPosition: Int) {
        // Texts keep the detection order, so selectedPosition indexes this same list.
        val textsWithIndices = detectedAreasProp.value.map { it.text }
        if (isTextModeOnProp.value && textsWithIndices.isNotEmpty()) {
            // The preview screen is requested until the storage flag is true; this method only
            // reads the flag.
            val showPreviewScreen = !appConfig.storage.getBoolean("TEXT_PREVIEW_SCREEN_SHOWN", false)

            showTextListScreenActionProp.trySend(
                TextListActivity.Config(textsWithIndices, selectedPosition, showPreviewScreen)
            )
        }
    }

    fun saveImage(rotation: Float) {
        // A save requested while another is running is ignored rather than queued.
        if (savingJob?.isActive == true)
            return
    
        val initialBitmap: Bitmap? = initialBitmap
        if (initialBitmap == null)
            return
    
        // With the NORMAL filter filteredBitmap is null, so the unfiltered frame is saved.
        val bitmap: Bitmap = filteredBitmap ?: initialBitmap
    
        savingJob = viewModelScope.launch {
            val success: Boolean = saveImage(bitmap, rotation)// suspend function
            // On failure nothing is emitted and the screen state is left unchanged.
            if(success){
                 savedImageActionProp.send(Unit) // suspend function
                updateState(ScreenEvent.Saved)
                ImageSavedLog.log("onImageSavedToSd")
            }
        }
    }

    fun updateFilter(filter: CameraFilter) {
        // The filter is stored even when no bitmap is frozen; the bitmap event it causes is marked
        // as not original.
        cameraFilterProp.value = filter
        updateBitmapFilter(filter, false)
    }

    fun showBitmap(bitmap: Bitmap, filter: CameraFilter) {
        initialBitmap = bitmap
        // isOriginal true marks the first display of a newly frozen frame, as opposed to later
        // filter changes.
        updateBitmapFilter(filter, true)
    }

    fun clearDetectedAreas() {
        viewModelScope.launch {
            // stop a running detection before clearing its results
            detectingJob?.cancelAndJoin()

            // Emitting only after cancelAndJoin has finished means a detection that was still
            // running cannot write its results after the list is cleared.
            detectedAreasProp.emit(emptyList())
            isTextModeOnProp.emit(false)
        }
    }

    fun detectAreas(rotation: Float) {
        // The earlier detection is cancelled even when there is no bitmap and the method returns
        // on the next line.
        detectingJob?.cancel()

        val initialBitmap = this.initialBitmap ?: return
        detectingJob = viewModelScope.launch {
            val detectedAreas = DetectedAreaDetector.detect(initialBitmap, rotation)
    
            val textDetected = detectedAreas.isNotEmpty()
            EventLogger.logEvent("FrozenTextState", FrozenTextStateParams(textDetected))
            // The list is emitted first, so an empty result both clears the overlay and then
            // triggers the not-detected action.
            detectedAreasProp.emit(detectedAreas)
            
            if (detectedAreas.isEmpty()) {
                textNotDetectedActionProp.send(Unit)
            }
        }
    }

    private fun updateBitmapFilter(filter: CameraFilter, isOriginal: Boolean) {
        // Without a frozen bitmap this returns before cancelling any running filter job.
        val initialBitmap: Bitmap = initialBitmap ?: return
        filterApplyingJob?.cancel()
        filterApplyingJob = viewModelScope.launch {
            if (renderScriptManager == null) {
                // copy with mutable set to true gives the render script its own writable bitmap;
                // the non-null assertion throws if the bitmap has no config.
                renderScriptManager = RenderScriptManager(ApplicationDelegate.getInstance(), initialBitmap.copy(initialBitmap.config!!, true)) // creates renderscript
            }
    
            val event: BitmapEvent = when (filter) {
                CameraFilter.NORMAL -> {
                    // Clearing the filtered result makes both display and save use the original
                    // frame.
                    filteredBitmap = null
                    BitmapEvent(initialBitmap, isOriginal)
                }
                else -> {
                    // The filtered output is kept in filteredBitmap so that a later saveImage
                    // writes what is on screen.
                    renderScriptManager!!.applyEffect(filter).apply {
                        filteredBitmap = this
                    }.let {
                        BitmapEvent(it, isOriginal)
                    }
                }
            }
            // Because the channel is conflated, only the latest undelivered event reaches the UI.
            showBitmapActionProp.send(event)
        }
    }

    // releases the render script and both bitmaps
    private fun clearResources() {
        renderScriptManager?.release()
        // Setting the manager to null makes the next filter application build a new one from the
        // next frozen bitmap.
        renderScriptManager = null
    
        initialBitmap?.recycle()
        initialBitmap = null
    
        filteredBitmap?.recycle()
        filteredBitmap = null
    }

    fun updateState(event: ScreenEvent) {
        // The transition runs first so the state is updated before the extra work below, which
        // runs even when the transition was invalid.
        viewStateMachine.transition(event)

        when (event) {
            ScreenEvent.Reset -> {
                // Detection and filtering stop before their bitmaps are recycled.
                detectingJob?.cancel()
                filterApplyingJob?.cancel()
                clearResources()
            }

            // a filter other than the one at dialog opening was chosen
            ScreenEvent.Cancel -> if (filterOnDialogOpened != appConfig.filter && !appConfig.filter.isDefault()) {
                filterIsSelectedActionProp.trySend(Unit)
            }

            // remember the filter active when the dialog opens
            ScreenEvent.Open -> {
                // Reads appConfig.filter, not cameraFilterProp, for the value compared later on
                // Cancel.
                filterOnDialogOpened = appConfig.filter
            }

            else -> {}
        }
    }

    /**
     * With no rotation the bitmap is saved as is; otherwise the bitmap returned by rotate is saved
     * and then recycled, whatever the save result.
     */
    private suspend fun saveImage(bitmap: Bitmap, rotation: Float): Boolean {
        return if (rotation == 0F) {
            // The write runs on the IO dispatcher so the calling coroutine's thread is not blocked
            // during disk access.
            withContext(Dispatchers.IO) {
                SaveBitmapUseCase.saver.save(bitmap)
            }
        } else {
            bitmap.rotate(rotation).let {
                withContext(Dispatchers.IO) {
                    SaveBitmapUseCase.saver.save(it)
                }.apply {
                    it.recycle()
                }
            }
        }
    }
}
