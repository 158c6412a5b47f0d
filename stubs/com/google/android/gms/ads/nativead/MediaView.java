// Stand-in for Google Mobile Ads (AdMob, play-services-ads; no registry serves it): the view that
// shows a native ad's media (an empty frame: the stand-in's ad has no media).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
