package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * Sets data, extras and flags, then builds an Extras.
 */
public interface ExtrasBuilder {
    Extras build();

    void setData(Uri uri);

    void setExtras(Bundle bundle);

    void setFlags(int i);
}
