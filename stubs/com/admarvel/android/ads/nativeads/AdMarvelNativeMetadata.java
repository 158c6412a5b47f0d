// Stand-in for the AdMarvel SDK (com.admarvel.android.ads; no registry serves it): a native ad's metadata entry.
package com.admarvel.android.ads.nativeads;

public class AdMarvelNativeMetadata {
    private String type;
    private String value;

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
