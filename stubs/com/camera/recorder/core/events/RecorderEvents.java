// Stands in for the camera recorder library com.camera.recorder (served by no registry): the
// events a recording posts on the EventBus.
package com.camera.recorder.core.events;

import com.camera.recorder.core.util.Size;

public final class RecorderEvents {
    private RecorderEvents() {
    }

    /** One more frame has been saved. */
    public static final class FrameRecordedEvent {
    }

    /** The recording has ended; its frames have [size] and show upright after [rotation] degrees clockwise. */
    public static final class RecordingFinishedEvent {
        public final Size size;
        public final int rotation;

        public RecordingFinishedEvent(Size size, int rotation) {
            this.size = size;
            this.rotation = rotation;
        }
    }
}
