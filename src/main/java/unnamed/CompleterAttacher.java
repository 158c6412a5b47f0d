package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Single-method callback that receives a CallbackToFutureAdapter completer and returns an object.
 */
public interface CompleterAttacher {
    Object attachCompleter(CallbackToFutureAdapter.Completer completion);
}
