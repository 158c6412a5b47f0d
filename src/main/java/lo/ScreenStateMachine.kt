package lo

import com.tinder.StateMachine

/**
 * The frozen frame's screen states (written from CameraControllerViewModel's calls; the first
 * commit's graph is lost, so these transitions are guessed from the view model's comments): Reset
 * goes back to Idle from any state; Open starts filtering a frozen frame; Cancel leaves a filter
 * (Filtering, Applied, Saving) for the frozen frame; Saved ends a save on the frozen frame.
 */
val screenStateMachine: StateMachine<ScreenState, ScreenEvent, ChangeSideEffectAction> = StateMachine.create {
    initialState(ScreenState.Idle)
    state<ScreenState.Idle> {
        on<ScreenEvent.Reset> { transitionTo(ScreenState.Idle) }
    }
    state<ScreenState.Capturing> {
        on<ScreenEvent.Reset> { transitionTo(ScreenState.Idle) }
    }
    state<ScreenState.Frozen> {
        on<ScreenEvent.Open> { transitionTo(ScreenState.Filtering) }
        on<ScreenEvent.Reset> { transitionTo(ScreenState.Idle) }
    }
    state<ScreenState.Filtering> {
        on<ScreenEvent.Cancel> { transitionTo(ScreenState.Frozen) }
        on<ScreenEvent.Reset> { transitionTo(ScreenState.Idle) }
    }
    state<ScreenState.Applied> {
        on<ScreenEvent.Cancel> { transitionTo(ScreenState.Frozen) }
        on<ScreenEvent.Reset> { transitionTo(ScreenState.Idle) }
    }
    state<ScreenState.Saving> {
        on<ScreenEvent.Saved> { transitionTo(ScreenState.Frozen) }
        on<ScreenEvent.Cancel> { transitionTo(ScreenState.Frozen) }
        on<ScreenEvent.Reset> { transitionTo(ScreenState.Idle) }
    }
}
