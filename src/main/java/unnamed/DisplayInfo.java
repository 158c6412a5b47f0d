/*
 * Captures the default display's real size once, at construction, and serves its width and height
 * in pixels. The constructor looks up the WindowManager through ContextCompat and fills a
 * DisplayMetrics with getRealMetrics. Later rotation or resizing is not reflected, because this
 * class never re-reads the metrics.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import androidx.core.content.ContextCompat;

public class DisplayInfo {
    public final Context context;
    public final DisplayMetrics metrics;
    public final WindowManager windowManager;

    public DisplayInfo(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // A null context fails here with NullPointerException before any field is set.
        context.getClass();
        this.context = context;
        Object systemService = ContextCompat.getSystemService(context, WindowManager.class);
        if (systemService != null) {
            this.windowManager = (WindowManager) systemService;
            // getRealMetrics reports the full display size, including the areas that the system
            // bars cover.
            this.windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            this.metrics = displayMetrics;
            return;
        }
        // Reached only when the service lookup returns null, so no instance is ever created
        // without metrics.
        throw new IllegalStateException("The service WindowManager could not be retrieved.");
    }

    public int getWidth() {
        return this.metrics.widthPixels;
    }

    public int getHeight() {
        return this.metrics.heightPixels;
    }
}
