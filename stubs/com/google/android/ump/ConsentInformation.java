// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform), which no registry here serves: the members MainActivity calls.
package com.google.android.ump;

/** The consent state of this install; no consent request is ever made here, so it stays unknown. */
public final class ConsentInformation {
    public enum PrivacyOptionsRequirementStatus {
        REQUIRED,
        UNKNOWN
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.UNKNOWN;
    }
}
