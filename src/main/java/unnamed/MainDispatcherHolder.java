/*
 * Builds the coroutine Main dispatcher once, during class initialisation, from a Handler on
 * Android's main looper. It reads the fast service loader property, gathers the dispatcher
 * factories (here only the Android one) and keeps the first. It then wraps the main looper in a
 * HandlerContext. If no factory is found or the looper is null, the message goes to
 * AppDialogHandler.throwIllegalStateMessage instead.
 */
package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.android.HandlerDispatcherKt;
import kotlinx.coroutines.internal.MainDispatcherFactory;

public abstract class MainDispatcherHolder {
    public static final HandlerContext mainDispatcher;

    static {
        // Reading the value makes sure the properties class is initialised first.
        int propertiesValue = CoroutineProperties.value;

        String property;
        // System.getProperty may throw SecurityException under a security manager, and that case
        // is treated as the property being unset.
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
            property = null;
        }

        if (property != null) {
            Boolean.parseBoolean(property);
        }

        Iterator<? extends MainDispatcherFactory> iterator;
        Object none = null;
        try {
            // The factory list is fixed rather than discovered, and any failure while building it
            // is rethrown as a ServiceConfigurationError.
            iterator = Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        Iterator<? extends MainDispatcherFactory> iterator2 = SequencesKt.toList(SequencesKt.asSequence(iterator)).iterator();
        if (!iterator2.hasNext()) {

        } else {

            // Later factories are iterated and null-checked through getClass, but the first
            // factory is the one kept.
            Object next = iterator2.next();
            if (iterator2.hasNext()) {
                ((MainDispatcherFactory) next).getClass();
                do {
                    ((MainDispatcherFactory) iterator2.next()).getClass();
                } while (iterator2.hasNext());
            }
            none = next;
        }

        HandlerContext dispatcher = null;
        if (((MainDispatcherFactory) none) != null) {
            Looper mainLooper2 = Looper.getMainLooper();
            if (mainLooper2 != null) {

                // Passing true asks asHandler for an async Handler, whose messages are not held
                // back by sync barriers.
                dispatcher = new HandlerContext(HandlerDispatcherKt.asHandler(mainLooper2, true), null);
            } else {
                AppDialogHandler.throwIllegalStateMessage("The main looper is not available");
            }
        } else {
            AppDialogHandler.throwIllegalStateMessage("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        mainDispatcher = dispatcher;

    }
}
