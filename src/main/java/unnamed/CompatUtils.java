/*
 * Static one-call wrappers over Android framework APIs, each acting only on its argument and
 * keeping no state. They type-check an ImageDecoder.Source, make a BottomAppBar's ambient or spot
 * outline shadow transparent, and set an ImageDecoder's memory policy or allocator.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.ImageDecoder;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class CompatUtils {

    // Only checks that the object is an ImageDecoder.Source.
    public static void castToSource(Object obj) {
        // A non-Source argument throws ClassCastException here, while null passes the cast.
        ImageDecoder.Source source = (ImageDecoder.Source) obj;
    }

    public static void clearAmbientShadow(BottomAppBar botAppBar) {
        botAppBar.setOutlineAmbientShadowColor(Color.TRANSPARENT);
    }

    public static void clearSpotShadow(BottomAppBar botAppBar) {
        botAppBar.setOutlineSpotShadowColor(Color.TRANSPARENT);
    }

    public static void setMemorySizePolicyOff(ImageDecoder decoder) {
        // Despite the method name, this selects the low-RAM memory policy.
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    public static void setSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void setHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

}
