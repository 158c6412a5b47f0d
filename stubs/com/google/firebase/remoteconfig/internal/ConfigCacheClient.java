// Stand-in for a Firebase Remote Config internal (firebase-config, which no registry here serves): the
// client that keeps the fetched config on disk, with the R8-named static body of its write task that
// unnamed.ConfigCallable runs. The stand-in has no storage file, so nothing is written.
package com.google.firebase.remoteconfig.internal;

public final class ConfigCacheClient {
    private ConfigCacheClient() {
    }

    /** Writes the container to the client's storage; there is none here. The task's result is Void. */
    public static Void b(ConfigCacheClient client, ConfigContainer container) {
        return null;
    }
}
