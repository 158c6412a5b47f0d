/*
 * Counts active blockers of an action behind a closed flag: tryBlock raises the count only while
 * the flag is unset, and unblock2 lowers it. Both run under the instance monitor, so the check and
 * the change happen as one step. Each tryBlock that returned true needs exactly one matching
 * unblock2.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BlockingGuard {
    public final Function0 action;
    public final AtomicInteger blockCount;
    public final AtomicBoolean closed;

    public BlockingGuard(Function0<Unit> action) {
        action.getClass();
        this.action = action;
        this.blockCount = new AtomicInteger(0);
        this.closed = new AtomicBoolean(false);
    }

    public final boolean tryBlock() {
        synchronized (this) {
            if (!this.closed.get()) {
                this.blockCount.incrementAndGet();
                return true;
            } else {
                return false;
            }
        }
    }

    public final void unblock2() {
        synchronized (this) {
            this.blockCount.decrementAndGet();
            if (this.blockCount.get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }
}
