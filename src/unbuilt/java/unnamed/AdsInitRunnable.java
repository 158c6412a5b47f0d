/*
 * Runs a wrapped runnable. For any type other than 0, when debug settings and the stack timing
 * flag are both on, it first logs how long ads stack initialization took.
 */
package unnamed;

import java.util.Locale;

public final class AdsInitRunnable implements Runnable {
    public final int type;
    public final DispatchRunnable delegate;

    public AdsInitRunnable(DispatchRunnable delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.delegate.run();
                return;
            default:
                if (DebugSettings.isEnabled()) {
                    boolean timingEnabled = (Boolean) DebugSettings.stackTimingFlag.getValue(DebugSettings.instance, DebugSettings.delegates[4]);
                    if (timingEnabled) {
                        // The static flag is set before logging, so later runs skip the message
                        // and only run the delegate.
                        if (!AdsStackTiming.initialized) {
                            AdsStackTiming.initialized = true;
                            // Elapsed time is the current clock minus the recorded start, e.g.
                            // 1500 minus 1200 gives 300 ms.
                            long elapsed = Clock.nowMillis() - AdsStackTiming.startTime;
                            String message = String.format(Locale.getDefault(), "Ads stack initialization took %d ms", Long.valueOf(elapsed));
                            BaseApplication app = BaseApplication.getInstance();
                            AdsStackTiming.log(app, message);
                            DebugLogger logger = DebugSettings.logger;
                            logger.getClass();
                            DebugSettings.log(logger, message, null, null, 12);
                        }
                    }
                }
                this.delegate.run();
        }
    }
}
