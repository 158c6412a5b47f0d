/*
 * Wraps one of two Firebase Remote Config operations as a Callable so that either can run as a
 * task; id picks the operation and the two objects are its arguments.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ConfigCallable implements Callable {
    public final int id;
    public final Object first;
    public final Object second;

    public ConfigCallable(int i, Object obj, Object obj2) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object call() throws IOException {
        Object result;
        // Id 0 calls the cache client's static b with a config container, and any other id calls
        // FirebaseRemoteConfig's static a with settings, so first and second must have the
        // matching types or call throws ClassCastException.
        switch (this.id) {
            case 0:
                result = ConfigCacheClient.b((ConfigCacheClient) this.first, (ConfigContainer) this.second);
                break;
            default:
                result = FirebaseRemoteConfig.a((FirebaseRemoteConfig) this.first, (FirebaseRemoteConfigSettings) this.second);
                break;
        }
        return result;
    }
}
