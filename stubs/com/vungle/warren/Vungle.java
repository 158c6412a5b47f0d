// Stand-in for the Vungle 6.x SDK (com.vungle.warren; no registry serves it): the SDK's start state and
// consent. There is no SDK behind it: it is never initialized, and a consent update is dropped.
package com.vungle.warren;

public class Vungle {
    public enum Consent { OPTED_IN, OPTED_OUT }

    public static boolean isInitialized() {
        return false;
    }

    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
    }
}
