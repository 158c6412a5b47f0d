package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.customtabs.ICustomTabsService;

/**
 * Callbacks for service connection events.
 */
public abstract class CustomTabsServiceConnection implements ServiceConnection {

    private Context mApplicationContext;


    /**
     * Called when a connection with the Custom Tabs Service has been established.
     *
     * @param name The concrete component name of the service that has been connected.
     * @param client The client wrapping the Binder interface of the connected Custom
     *         Tabs Service.
     */
    public abstract void onCustomTabsServiceConnected(ComponentName name,
        CustomTabsClient client);


    /**
     * Final so subclasses only ever get the wrapped client. The callback runs only once an
     * application context is set. A connection that arrives earlier goes to
     * Preconditions.throwIllegalStateMessage instead.
     */
    @Override
    final public void onServiceConnected(ComponentName name, IBinder service) {
        if (mApplicationContext != null) {
            // The raw binder is wrapped together with the connected component name.
            CustomTabsClient client =
                new CustomTabsSessionImpl(ICustomTabsService.Stub.asInterface(service), name);
            onCustomTabsServiceConnected(name, client);
        }
        else {
            Preconditions.throwIllegalStateMessage(
                "Custom Tabs Service connected before an applicationcontext has been provided."
            );
        }
    }

    /**
     * Once applicationContext is set, {@link #onCustomTabsServiceConnected(ComponentName, CustomTabsClient)}
     * will be called on connection. Otherwise, illegal state.
     *
     * @param applicationContext app context; checked against null when the service connects.
     */
    public void setApplicationContext(Context applicationContext) {
        // Null is accepted here. It is checked only when the service connects.
        this.mApplicationContext = applicationContext;
    }

    /**
     * @return the application context, or null if none has been set.
     */
    public Context getApplicationContext() {
        return mApplicationContext;
    }
}
