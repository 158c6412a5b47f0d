package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Holds a [CoroutineContext].
 */
public interface CoroutineContextHolder {

    /**
     * Gets [CoroutineContext].
     */
    CoroutineContext getContext2();
}
