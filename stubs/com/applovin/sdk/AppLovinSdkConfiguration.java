// Stand-in for the AppLovin SDK (applovin-sdk; no registry serves it): the configuration that an
// initialized SDK reports (type only).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
