// Stand-in for a Firebase Remote Config internal (firebase-config, which no registry here serves): the
// fetch handler's response and the step after the fetched config is cached, under the R8 name that
// unnamed.CallbackAdapter calls. The stand-in fetches nothing, so no response is made.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigFetchHandler {
    private ConfigFetchHandler() {
    }

    /** Once the fetched config is cached, the fetch ends with its response. */
    public static Task<FetchResponse> b(FetchResponse response, ConfigContainer cached) {
        return Tasks.forResult(response);
    }

    public static final class FetchResponse {
    }
}
