/*
 * Marks an app session as active in a key-value store when the lifecycle starts, and clears the
 * mark when it stops. A mark still set at the next start therefore means the last session ended
 * without onStop. On that start, the stored logs go to the crash detector's reporter along with a
 * TerminatedSessionDetectedException. The log store is then reset for the new session. Only
 * onStart and onStop do any work.
 */
package com.zenrolio.foundation.android.analytics;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import lib.framework.common.android.crash.CrashDetector;
import lib.framework.common.android.crash.LogStore;
import com.zenrolio.foundation.runtime.RuntimeInfo;

import unnamed.DefaultKeyValueStore;

import java.util.List;

public class NativeCrashDetector$1 implements DefaultLifecycleObserver {
    public final CrashDetector detector;

    public NativeCrashDetector$1(CrashDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultKeyValueStore preferences = new DefaultKeyValueStore();
        // The previous session was never stopped: report its logs as a terminated session.
        if (preferences.getBoolean("session_active", false)) {
            // When crash detection is disabled at runtime, reporting is skipped, but the reset and
            // the new flag below still happen.
            if (!RuntimeInfo.getInstance().isCrashDetectionDisabled()) {
                LogStore logStore = detector.getLogStore();
                if (logStore != null) {
                    LogStore.LogsCallback callback = new LogStore.LogsCallback() {
                        public void onPendingSessions(List<String> list) {
                            for (String message : list) {
                                detector.reporter.log(message);
                            }
                            detector.reporter.recordException(new TerminatedSessionDetectedException());
                        }
                    };
                    // The read runs on the store's executor and is queued there before the reset
                    // submitted below.
                    logStore.executor.execute(() -> logStore.readLogs(callback));
                }
            }
        }
        LogStore store = this.detector.getLogStore();
        if (store != null) {
            store.executor.execute(() -> store.reset());
        }
        // Set only after the check above, since reading the flag afterwards would always find it
        // true.
        preferences.setBoolean("session_active", true);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        // Clearing the flag is what marks this session as having ended normally.
        new DefaultKeyValueStore().setBoolean("session_active", false);
    }
}
