/*
 * Runnable that, when run, asks the given fragment's billing manager to refresh. The kind value
 * picks a switch branch, but every branch makes the same call.
 */
package unnamed;

public final class DeferredRunnable implements Runnable {

    public final int kind;
    public final CameraControllersFragment host;

    public DeferredRunnable(CameraControllersFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        CameraControllersFragment host = this.host;
        switch (kind) {
            case 0:
                host.getBillingManager().refresh();
                return;
            default:
                host.getBillingManager().refresh();
                return;
        }
    }
}
