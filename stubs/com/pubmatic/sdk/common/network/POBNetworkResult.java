// Stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk:openwrap), which no registry here serves: the result type unnamed.MultiPurposeDelegate receives.
package com.pubmatic.sdk.common.network;

public class POBNetworkResult {
}
