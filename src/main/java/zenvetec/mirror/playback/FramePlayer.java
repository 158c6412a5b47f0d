/*
 * Cycles an index from 0 to frameCount minus 1 on the main looper, one listener call about every
 * 66 ms, roughly 15 per second. start, pause and release each clear the pending tick first, so at
 * most one tick chain runs; seekTo only moves the index that the next tick reports.
 */
package zenvetec.mirror.playback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Plays a number of frames in a loop on the main thread, telling the listener each frame to show. */
public final class FramePlayer {
    private static final long FRAME_INTERVAL_MS = 66;

    public interface OnFrameListener {
        void onFrame(int currentFrame);
    }

    private final int frameCount;
    private final OnFrameListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int currentFrame;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With no frames the tick returns without rescheduling, so start shows nothing and the
            // chain ends.
            if (frameCount == 0) {
                return;
            }
            listener.onFrame(currentFrame);
            // Wraps at the end: with 3 frames the listener sees 0, 1, 2, 0 and so on.
            currentFrame = (currentFrame + 1) % frameCount;
            handler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public FramePlayer(Context context, int frameCount, OnFrameListener listener) {
        this.frameCount = frameCount;
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void pause() {
        handler.removeCallbacks(tick);
    }

    /** Playback goes on from [frame]. */
    public void seekTo(int frame) {
        // Clamped into range: with 10 frames, seekTo(15) gives 9 and seekTo(-3) gives 0.
        currentFrame = frameCount == 0 ? 0 : Math.max(0, Math.min(frame, frameCount - 1));
    }

    public void release() {
        handler.removeCallbacks(tick);
    }
}
