package zenvetec.mirror.utils;

import com.zenrolio.foundation.analytics.Event;

/** The appearance review's events (names guessed: the first commit keeps none). */
public final class AppearanceEvents {
    private static final String CATEGORY = "AppearanceReview";

    public static final Event SEEK_HALF = new Event(CATEGORY, "SeekHalf");
    public static final Event BACK_PRESSED = new Event(CATEGORY, "BackPressed");
    public static final Event BACK_CLICK = new Event(CATEGORY, "BackClick");
    public static final Event FEEDBACK_CLICK = new Event(CATEGORY, "FeedbackClick");

    private AppearanceEvents() {
    }

    /** Timed: the record hint shown until recording starts. */
    public static Event createRecordHintEvent() {
        return new Event(CATEGORY, "RecordHint");
    }

    /** Timed: a recording. */
    public static Event createRecordingEvent() {
        return new Event(CATEGORY, "Recording");
    }

    /** Timed: the playback how-to shown. */
    public static Event createPlaybackHowToEvent() {
        return new Event(CATEGORY, "PlaybackHowTo");
    }

    /** Timed: the playback of the recorded frames. */
    public static Event createPlaybackEvent() {
        return new Event(CATEGORY, "Playback");
    }

    /** The seek distance, in percent of the recorded frames. */
    public static Event createSeekDistanceEvent(long percent) {
        return new Event(CATEGORY, "SeekDistance", null, percent);
    }
}
