package localization;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context an activity runs in once the user picked an app language (lost name, written from
 * ZenrolioActivity): {@link #language} is that language's code, null while none is picked.
 */
public class LocaleContextWrapper extends ContextWrapper {
    public static String language;

    public LocaleContextWrapper(Context base) {
        super(base);
    }
}
