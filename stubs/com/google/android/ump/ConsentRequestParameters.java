// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform), which no registry here serves: the members the app calls.
package com.google.android.ump;

/** The parameters of a consent info request; the stand-in keeps them but answers from its setting alone. */
public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
