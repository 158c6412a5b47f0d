/*
 * Gives BaseExecutor a MainThreadExecutorService as its underlying executor service.
 */
package io.fotoapparat.concurrent;

import java.util.concurrent.ExecutorService;

public final class MainThreadExecutor extends BaseExecutor {
    public MainThreadExecutor() {
        super((ExecutorService) new MainThreadExecutorService());
    }
}
