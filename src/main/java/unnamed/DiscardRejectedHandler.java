/*
 * Rejection handler for thread pools that silently drops any task the executor refuses, throwing
 * nothing and running nothing.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class DiscardRejectedHandler implements RejectedExecutionHandler {

    public DiscardRejectedHandler() {
    }

    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
    }
}
