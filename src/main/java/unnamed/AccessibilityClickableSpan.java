/*
 * A text span that, when clicked, builds a Bundle holding this span's id under the key
 * ACCESSIBILITY_CLICKABLE_SPAN_ID and calls performAction on the stored accessibility node, with
 * the stored virtualViewId as the first argument.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final AccessibilityNodeInfoCompat provider;
    public final int spanId;
    public final int virtualViewId;

    public AccessibilityClickableSpan(int spanId, AccessibilityNodeInfoCompat accessibilityProvider, int virtualViewId) {
        this.spanId = spanId;
        this.provider = accessibilityProvider;
        this.virtualViewId = virtualViewId;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The id goes in under a fixed string key, so the receiving action must read exactly this
        // key.
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.provider.performAction(this.virtualViewId, bundle);
    }
}
