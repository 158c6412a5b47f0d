/*
 * Applies a fetched typeface to a weakly held TextView, first adjusting weight and italic on API
 * 28 and later when a weight was given. It acts only while the text helper still marks an async
 * font as pending, and failures are ignored.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TypefaceResultCallback extends FontRetrievalCallback {
    public final TextHelper fontHolder;
    public final int fontStyle;
    public final int fontWeight;
    public final WeakReference viewRef;

    public TypefaceResultCallback(TextHelper textHelper, int weight, int style, WeakReference viewReference) {
        this.fontHolder = textHelper;
        this.fontWeight = weight;
        this.fontStyle = style;
        this.viewRef = viewReference;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        if(Build.VERSION.SDK_INT >= 28) {
            int weight = this.fontWeight;
            // A weight of -1 keeps the typeface as fetched.
            if(weight != -1) {
                // bit 2 of the style marks italic
                boolean italic = (this.fontStyle & 2) != 0;
                typeface = TypefaceCreator.create(typeface, weight, italic);
            }
        }
        TextHelper helper = this.fontHolder;
        if(helper.asyncFontPending) {
            helper.fontTypeface = typeface;
            // With the view already collected, the helper still stores the typeface but no view is
            // updated.
            TextView textView = (TextView)this.viewRef.get();
            if(textView != null) {
                int style = helper.textStyle;
                // An attached view gets the typeface through a runnable posted to it; a detached
                // one is set at once.
                if(textView.isAttachedToWindow()) {
                    textView.post(new SetTypefaceRunnable(textView, style, 0, typeface));
                    return;
                }
                textView.setTypeface(typeface, style);
            }
        }
    }
}
