package unnamed;

import android.speech.tts.UtteranceProgressListener;

/**
 * Maps speech engine callbacks onto the owner's playback state.
 */
public final class TtsProgressListener extends UtteranceProgressListener {

    public final TtsPlayer owner;

    public TtsProgressListener(TtsPlayer player) {
        owner = player;
    }

    @Override
    public final void onStart(String str) {
        str.getClass();
        owner.setPlaybackState(PlaybackState.Playing);
    }

    @Override
    public final void onDone(String str) {
        str.getClass();
        owner.setPlaybackState(PlaybackState.Stopped);
    }

    @Override
    public final void onError(String str) {
        str.getClass();
        owner.setPlaybackState(PlaybackState.Error);
        // Error is published first so observers see the failure, then the state settles on Stopped
        // like a normal finish.
        owner.setPlaybackState(PlaybackState.Stopped);
    }
}
