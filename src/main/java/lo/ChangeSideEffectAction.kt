package lo

/** The side effect of a screen state transition (written from CameraControllerViewModel's calls: only None is named). */
sealed class ChangeSideEffectAction {
    object None : ChangeSideEffectAction()
}
