package lo

/** The events of the frozen frame's screen state machine that CameraControllerViewModel sends (written from its calls). */
sealed class ScreenEvent {
    /** The filter is cancelled (a preview tap while a filter is active). */
    object Cancel : ScreenEvent()
    /** The frame has been saved. */
    object Saved : ScreenEvent()
    /** The frame is dropped; the view model frees its bitmaps. */
    object Reset : ScreenEvent()
    /** The filters dialog opens. */
    object Open : ScreenEvent()
}
