package unnamed;

import android.content.res.AssetManager;

public interface FontLoader2 {
    /**
     * Loads a typeface through the given asset manager, keyed by the string.
     */
    Typeface2 loadTypeface(AssetManager assetManager, String str);
}
