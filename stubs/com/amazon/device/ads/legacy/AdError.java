// Stand-in for Amazon Publisher Services (com.amazon.device.ads; no registry serves it), legacy Mobile Ads API: a load error.
package com.amazon.device.ads.legacy;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
