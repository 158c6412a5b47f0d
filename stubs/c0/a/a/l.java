// Stand-in for the AdColony SDK (no registry serves it), under the R8 name the first commit uses: the native ad view
// (AdColonyNativeAdView): g = destroyed, s = engagement enabled, b(volume) sets the volume.
package c0.a.a;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class l extends FrameLayout {
    public boolean g;
    public boolean s;
    private float volume = 1f;

    public l(Context context) {
        super(context);
    }

    public void b(float volume) {
        this.volume = volume;
    }

    public Button getEngagementButton() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getAdvertiserName() {
        return null;
    }

    public ImageView getIcon() {
        return null;
    }
}
