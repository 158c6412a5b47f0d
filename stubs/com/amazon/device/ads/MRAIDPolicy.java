// Stand-in for Amazon Publisher Services (com.amazon.device.ads; no registry serves it): the MRAID policy.
package com.amazon.device.ads;

public enum MRAIDPolicy { CUSTOM }
