/*
 * Continuation that resumes PhotoPreview.loadSuspend with the stored result and wraps any outcome
 * that did not suspend in a ResultBox.
 */
package unnamed;

import com.zenrolio.mirror.photo.viewer.photoview.PhotoPreview;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PreviewLoadContinuation extends ContinuationBase {

    public Object result;

    public int label;

    public final PhotoPreview preview;

    public PreviewLoadContinuation(PhotoPreview photoPreview, ContinuationBase continuation) {
        super(continuation);
        this.preview = photoPreview;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, the Kotlin state-machine marker that this continuation is
        // being resumed, not started.
        this.label |= Integer.MIN_VALUE;
        Object suspend = this.preview.loadSuspend(this);
        // The suspension marker is passed through unwrapped so the caller suspends as well.
        if (suspend == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return suspend;
        }
        return new ResultBox(suspend);
    }
}
