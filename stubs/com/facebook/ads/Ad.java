// Stand-in for Meta Audience Network (com.facebook.ads; no registry serves it): an ad.
package com.facebook.ads;

public interface Ad {
}
