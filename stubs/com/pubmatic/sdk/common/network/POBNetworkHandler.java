// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk:openwrap), which no registry here serves: the listener unnamed.MultiPurposeDelegate implements.
package com.pubmatic.sdk.common.network;

public class POBNetworkHandler {
    public interface POBNetworkResultListener {
        void onResult(POBNetworkResult result);
    }
}
