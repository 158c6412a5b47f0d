package unnamed;

public abstract class PlaybackFlags {
    public static final ReadOnlyValueFlow isPlayingFlow;
    public static final MutableValueFlow isPlaying = ValueFlows.create(Boolean.FALSE);

    static {
        // Exposes isPlaying read-only so other code can observe it but not set it.
        ReadOnlyValueFlow isPlayingFlow2 = FlowUtils.asReadOnly(isPlaying);
        isPlayingFlow = isPlayingFlow2;
    }
}
