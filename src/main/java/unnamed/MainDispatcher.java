/*
 * Base for main-thread coroutine dispatchers. Limiting parallelism returns the same dispatcher.
 * toString gives Dispatchers.Main or Dispatchers.Main.immediate when this is the loaded main
 * dispatcher or its immediate variant.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;

public abstract class MainDispatcher extends MainCoroutineDispatcher {

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        Analytics.checkParallelism(parallelism);
        // Returns this dispatcher itself rather than a limited view, whatever parallelism is
        // requested.
        return this;
    }

    @Override
    public java.lang.String toString() {
        String result;
        Dispatchers defaultDispatcher = Dispatchers.INSTANCE;
        MainCoroutineDispatcher main = MainDispatcherLoader.dispatcher;
        if (this == main)
            result = "Dispatchers.Main";
        else {
            MainCoroutineDispatcher immediate;
            // the main dispatcher may not support an immediate variant
            try {
                immediate = main.getImmediate();
            } catch(UnsupportedOperationException e) {
                immediate = null;
            }
            if (this == immediate)
                result = "Dispatchers.Main.immediate";
            else
                result = null;
        }
        if (result != null) {
            return result;
        } else {
            // When neither name matched, the simple class name is joined by @ to the hex form from
            // Coroutines.getHexAddress.
            return getClass().getSimpleName() + '@' + Coroutines.getHexAddress(this);
        }
    }

}
