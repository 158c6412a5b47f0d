// Stand-in for Amazon Publisher Services (com.amazon.device.ads; no registry serves it), legacy Mobile Ads API: an ad.
package com.amazon.device.ads.legacy;

public interface Ad {
}
