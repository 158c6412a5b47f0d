/*
 * Thread factory that hands every thread creation to CXSdk.newWarmUpThread, so executors using it
 * run their tasks on threads that SDK builds.
 */
package unnamed;

import io.cloudx.sdk.internal.CXSdk;

import java.util.concurrent.ThreadFactory;

public final class SdkThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable task) {
        return CXSdk.newWarmUpThread(task);
    }
}
