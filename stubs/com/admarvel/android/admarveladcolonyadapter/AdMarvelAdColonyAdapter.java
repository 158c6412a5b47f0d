// Stand-in for the AdMarvel SDK's AdColony adapter (no registry serves it): the fields that its
// native-ad listener reads and writes.
package com.admarvel.android.admarveladcolonyadapter;

import c0.a.a.l;

public class AdMarvelAdColonyAdapter {
    public String muted;
    public String volume;
    public l adColonyView;
}
