// Stand-in for Amazon Publisher Services (com.amazon.device.ads; no registry serves it): the mediation network's info.
package com.amazon.device.ads;

public class DTBAdNetworkInfo {
    private final DTBAdNetwork network;

    public DTBAdNetworkInfo(DTBAdNetwork network) {
        this.network = network;
    }
}
