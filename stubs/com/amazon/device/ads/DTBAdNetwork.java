// Stand-in for Amazon Publisher Services (com.amazon.device.ads; no registry serves it): the mediation network.
package com.amazon.device.ads;

public enum DTBAdNetwork { MAX }
