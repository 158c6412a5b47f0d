/*
 * Callback that runs after a Firebase Remote Config fetch. It snapshots the current config, logs
 * the snapshot with the activation flag, and publishes it to the data source's updates unless the
 * manager has been cancelled.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RemoteConfigFetchHandler implements Function1 {
    public final RemoteConfigDataSource dataSource;

    public final RemoteConfigManager holder;

    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigFetchHandler(FirebaseRemoteConfig firebaseRemoteConfig, RemoteConfigManager remoteConfigManager, RemoteConfigDataSource remoteConfigDataSource) {
        this.remoteConfig = firebaseRemoteConfig;
        this.holder = remoteConfigManager;
        this.dataSource = remoteConfigDataSource;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is the activation result, and the code uses it only in the log message.
        Boolean activated = (Boolean) obj;
        Logger2 logger2 = RemoteConfigManager.logger;
        RemoteConfigSnapshot remoteConfigSnapshot = new RemoteConfigSnapshot(this.remoteConfig);
        Logger2.log(RemoteConfigManager.logger, "Fetched Firebase remote config (activated: " + activated + "): " + remoteConfigSnapshot);
        // When the manager is cancelled, publishing is skipped but the fetch is still logged.
        if (!this.holder.cancelled) {
            this.dataSource.updates.publish(remoteConfigSnapshot);
        }
        return Unit.INSTANCE;
    }
}
