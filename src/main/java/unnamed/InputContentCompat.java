package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Lost name (written from InputContentInfoWrapper, which overrides these members): the
 * content-info view that androidx.core's InputContentInfoCompat keeps as a private interface.
 */
public interface InputContentCompat {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    void requestPermission();

    Object unwrap();
}
