// Stand-in for Amazon Publisher Services (com.amazon.device.ads; no registry serves it), legacy Mobile Ads API: a loaded
// ad's properties (a type only here).
package com.amazon.device.ads.legacy;

public class AdProperties {
}
