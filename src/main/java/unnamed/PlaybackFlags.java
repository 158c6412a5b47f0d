/*
 * Shared playback flag that starts false, with a read-only StateFlow view exposed as
 * isPlayingFlow.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class PlaybackFlags {
    public static final StateFlow isPlayingFlow;
    public static final MutableStateFlow isPlaying = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    static {
        // isPlaying's initializer runs before this block, so the view wraps a non-null flow.
        StateFlow isPlayingFlow2 = FlowKt.asStateFlow(isPlaying);
        isPlayingFlow = isPlayingFlow2;
    }
}
