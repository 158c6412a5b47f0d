/*
 * Builder for a ContentInfoCompat that sets its data URI, extras bundle and flags before build.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

public interface ExtrasBuilder {
    ContentInfoCompat build();

    void setData(Uri uri);

    void setExtras(Bundle bundle);

    void setFlags(int i);
}
