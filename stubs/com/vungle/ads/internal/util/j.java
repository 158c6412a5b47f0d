// Stand-in for the Vungle (Liftoff Monetize) SDK, which no registry here serves: the SDK-internal end of a
// PixelCopy screenshot that unnamed.PixelCopyCallback forwards to. There is no SDK behind it: the callback gets
// the copied bitmap when the copy succeeded, else null.
package com.vungle.ads.internal.util;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import kotlin.jvm.functions.Function1;

public class j {
    @SuppressWarnings("unchecked")
    public static void a(Function1 callback, Bitmap bitmap, int result) {
        callback.invoke(result == PixelCopy.SUCCESS ? bitmap : null);
    }
}
