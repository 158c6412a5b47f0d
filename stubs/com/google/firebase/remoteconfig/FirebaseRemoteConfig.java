// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here serves:
// the members RemoteConfigLoader, RemoteConfigFetchHandler, RemoteConfigSnapshot and ConfigCallable use. It contacts no server:
// a fetch brings nothing and activates nothing, and the values are its defaults (none are set).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, FirebaseRemoteConfigValue> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** The settings (the fetch timeout) bound a fetch; no fetch happens here. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * The R8-named static body of the settings task (unnamed.ConfigCallable runs it): it stores the
     * settings in the config's metadata; the stand-in keeps none, as no fetch happens. Its result is Void.
     */
    public static Void a(FirebaseRemoteConfig config, FirebaseRemoteConfigSettings settings) {
        return null;
    }

    /** No server is contacted: nothing is fetched, so nothing is activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        return Collections.unmodifiableMap(defaults);
    }
}
