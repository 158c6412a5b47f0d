// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk), which no registry here serves: the two deferred SDK steps unnamed.ActionRunnable2 (kinds 9, 10) run. There is no SDK behind them: they do nothing.
package com.appsflyer.internal;

import java.util.concurrent.ExecutorService;

public class AFi1aSDK {
    public static void a(AFi1aSDK first, ExecutorService executor, Runnable task) {
    }

    public static void b(AFi1aSDK first, AFi1gSDK second, Runnable task) {
    }
}
