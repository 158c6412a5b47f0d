/*
 * Turns text-to-speech utterance callbacks into TextSpeaker status updates. A start sets Playing
 * and a done sets Stopped. An error sets Error and then Stopped, so the speaker still ends in
 * Stopped.
 */
package unnamed;

import android.speech.tts.UtteranceProgressListener;

import com.zenrolio.mirror.texttospeech.TextSpeakerStatus;

import textspeech.TextSpeaker;

public final class TtsProgressListener extends UtteranceProgressListener {

    public final TextSpeaker owner;

    public TtsProgressListener(TextSpeaker player) {
        owner = player;
    }

    @Override
    public final void onStart(String str) {
        // A null utterance id throws NullPointerException here, before any status change.
        str.getClass();
        owner.updateStatus(TextSpeakerStatus.Playing);
    }

    @Override
    public final void onDone(String str) {
        str.getClass();
        owner.updateStatus(TextSpeakerStatus.Stopped);
    }

    @Override
    public final void onError(String str) {
        str.getClass();
        owner.updateStatus(TextSpeakerStatus.Error);
        owner.updateStatus(TextSpeakerStatus.Stopped);
    }
}
