package unnamed;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

/**
 * Holds the one main-thread dispatcher, built once when this class is first loaded.
 */
public abstract class MainDispatcherHolder {
    public static final LooperDispatcher mainDispatcher;

    static {
        // Reading the value makes sure the properties class is initialised first.
        int propertiesValue = CoroutineProperties.value;

        String property;
        // Under a security manager, reading a system property can throw SecurityException; that
        // case counts as unset.
        try {
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (SecurityException e) {
            property = null;
        }

        if (property != null) {
            Boolean.parseBoolean(property);
        }

        Iterator<? extends DispatcherFactory> iterator;
        Object none = null;
        try {
            iterator = Arrays.asList(new DispatcherFactory[]{new AndroidMainDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        Iterator<? extends DispatcherFactory> iterator2 = SequenceUtilsKt.toList(SequenceConversions.asSequence(iterator)).iterator();
        if (!iterator2.hasNext()) {

        } else {

            // If several factories were listed, only the first is used; the rest only get a null
            // check through getClass().
            Object next = iterator2.next();
            if (iterator2.hasNext()) {
                ((DispatcherFactory) next).getClass();
                do {
                    ((DispatcherFactory) iterator2.next()).getClass();
                } while (iterator2.hasNext());
            }
            none = next;
        }

        LooperDispatcher dispatcher = null;
        if (((DispatcherFactory) none) != null) {
            // The dispatcher is bound to the process main looper. A null looper means there is no
            // main thread to post to.
            Looper mainLooper2 = Looper.getMainLooper();
            if (mainLooper2 != null) {

                dispatcher = new LooperDispatcher(AsyncHandlerFactory.create(mainLooper2), null, 2, null);
            } else {
                AppDialogHandler.throwIllegalStateMessage("The main looper is not available");
            }
        } else {
            AppDialogHandler.throwIllegalStateMessage("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        mainDispatcher = dispatcher;

    }
}
