package unnamed;

import java.util.concurrent.ExecutorService;

/** Executor helpers (lost name, written from Strings.closeResource, which closes an executor through it). */
public final class ExecutorUtils {
    public static void shutdownExecutor(ExecutorService executor) {
        executor.shutdown();
    }
}
