package zenvetec.mirror.utils.flashlight;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app-wide flashlight state: screens register a listener and are told when another screen
 * turns the light on or off.
 */
public class FlashlightStateManager {
    private static final FlashlightStateManager INSTANCE = new FlashlightStateManager();

    private final Map<Context, Listener> listeners = new LinkedHashMap<>();
    private boolean on;

    public interface Listener {
        void onTurnedOff(Context context);

        void onTurnedOn(Context context);

        void onError(Context context);
    }

    public static FlashlightStateManager getInstance() {
        return INSTANCE;
    }

    public void register(Context context, Listener listener) {
        listeners.put(context, listener);
    }

    public void unregister(Context context) {
        listeners.remove(context);
    }

    public boolean isOn() {
        return on;
    }

    /** Records the state set by [context] and tells the other registered screens of a change. */
    public void setState(Context context, boolean on) {
        if (this.on == on) return;
        this.on = on;
        for (Map.Entry<Context, Listener> entry : new LinkedHashMap<>(listeners).entrySet()) {
            if (entry.getKey() == context) continue;
            if (on) entry.getValue().onTurnedOn(context);
            else entry.getValue().onTurnedOff(context);
        }
    }
}
