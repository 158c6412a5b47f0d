package zenvetec.mirror;

import android.app.ActivityManager;
import android.content.Context;

/** What the device can do. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** Recorded frames play by themselves, except on a low-memory device. */
    public static boolean canAutoPlay(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager == null || !manager.isLowRamDevice();
    }

    /** Whether the device has a camera light. */
    public static boolean hasFlashlight(Context context) {
        return unnamed.FlashUtils.hasFlash(context);
    }
}
