package unnamed;

import android.content.Context;

/**
 * The application context of a context (the context itself when it has none).
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
    }
}
