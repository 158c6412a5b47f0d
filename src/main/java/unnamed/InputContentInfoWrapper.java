/*
 * Adapts the platform InputContentInfo to the InputContentCompat interface by forwarding each call
 * to one wrapped instance. It is built either from a content URI, a description and a link URI, or
 * around an existing platform object. unwrap returns that same object so it can be passed back to
 * platform APIs.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentCompat {
    public final InputContentInfo info;

    public InputContentInfoWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.info = new InputContentInfo(uri, clipDescription, uri2);
    }

    @Override // unnamed.InputContentCompat
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override // unnamed.InputContentCompat
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    @Override // unnamed.InputContentCompat
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    /**
     * The argument must be an InputContentInfo; anything else throws ClassCastException, and null
     * is stored as-is and fails on first use.
     */
    public InputContentInfoWrapper(Object obj) {
        this.info = (InputContentInfo) obj;
    }

    @Override // unnamed.InputContentCompat
    public final void requestPermission() {
        this.info.requestPermission();
    }

    @Override // unnamed.InputContentCompat
    public final Object unwrap() {
        return this.info;
    }
}
