/*
 * Runnable that calls getClass on its delegate host's target inside a try block. A null target's
 * NullPointerException, or any other Throwable, is caught and wrapped in a ResultFailure instead
 * of escaping run.
 */
package unnamed;

import kotlin.Result$Companion;

public final class GuardedRunnable implements Runnable {
    public final Host delegate;

    public GuardedRunnable(Host host, Host host2) {
        this.delegate = host2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            Result$Companion companion = KotlinResult.Companion;
            Host host = this.delegate;
            host.target.getClass();
        } catch (Throwable error) {
            Result$Companion companion2 = KotlinResult.Companion;
            new ResultFailure(error);
        }
    }
}
