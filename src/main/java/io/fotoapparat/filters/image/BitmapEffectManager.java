/*
 * Turns a camera Bitmap into a filtered Bitmap for a chosen Effect, using the single shared
 * INSTANCE. applyEffect dispatches on the effect: NEGATIVE goes to applyNegative, which works on a
 * mutable ARGB_8888 copy and recycles the input, while every other effect returns the input bitmap
 * itself unchanged.
 */
package io.fotoapparat.filters.image;

import android.graphics.Bitmap;

import io.fotoapparat.filters.Effect;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapEffectManager {
    public static final BitmapEffectManager INSTANCE = new BitmapEffectManager();

    private BitmapEffectManager() {
    }

    private final Bitmap applyNegative(Bitmap bitmap) {
        Bitmap bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Intrinsics.checkNotNullExpressionValue(bitmapCopy, "bitmap.copy(Bitmap.Config.ARGB_8888, true)");
        // The caller's bitmap is recycled here, so after a NEGATIVE call only the returned copy
        // may be drawn or read.
        bitmap.recycle();
        int width = bitmapCopy.getWidth();
        int height = bitmapCopy.getHeight();
        int length = width * height;
        int[] pixels = new int[length];
        bitmapCopy.getPixels(pixels, 0, width, 0, 0, width, height);
        // Invert the RGB channels, alpha stays untouched
        for (int i = 0; i < length; i++) {
            // XOR with the low 24 bits set flips each colour byte, so 0xFF102030 becomes
            // 0xFFEFDFCF.
            pixels[i] = pixels[i] ^ 16777215;
        }
        bitmapCopy.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmapCopy;
    }

    public final Bitmap applyEffect(Bitmap bitmap, Effect effect) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(effect, "effect");
        switch (effect) {
            case NEGATIVE:
                return applyNegative(bitmap);
            default:
                return bitmap;
        }
    }
}
