// Stand-in for Firebase Remote Config's value (com.google.firebase:firebase-config, not served): its text.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();
}
