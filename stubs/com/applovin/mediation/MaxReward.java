// Stand-in for AppLovin MAX (applovin-sdk; no registry serves it): a rewarded ad's reward (the app
// reads none of its fields).
package com.applovin.mediation;

public interface MaxReward {
}
