/*
 * Receives the PixelCopy completion result and passes it, together with the stored callback and
 * target bitmap, to a static helper.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.jvm.functions.Function1;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final Function1 callback;
    public final Bitmap bitmap;

    public PixelCopyCallback(Function1 function1, Bitmap bitmap) {
        this.callback = function1;
        this.bitmap = bitmap;
    }

    @Override
    public final void onPixelCopyFinished(int i) {
        com.vungle.ads.internal.util.j.a(this.callback, this.bitmap, i);
    }
}
