/*
 * Resumption frame for a suspended ImageViewModel.applyFilter call: when resumed, it stores the
 * result, sets the label's sign bit and calls applyFilter again, passing itself as the
 * continuation.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapContinuation extends ContinuationBase {

    public Bitmap bitmap;
    public float scale;
    public int label;
    public Object result;
    public final ImageViewModel owner;

    public BitmapContinuation(ImageViewModel owner, ContinuationBase continuationBase) {
        super(continuationBase);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the state machine as resumed
        this.label |= 0x80000000;
        return this.owner.applyFilter(null, 0.0F, this);
    }
}
