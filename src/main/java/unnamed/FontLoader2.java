/*
 * Single-method contract for obtaining a Typeface from an AssetManager and a string argument.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public interface FontLoader2 {
    Typeface loadTypeface(AssetManager assetManager, String str);
}
