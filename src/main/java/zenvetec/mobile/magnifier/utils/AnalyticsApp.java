/*
 * Application subclass holding one shared tracker, created lazily on first request; both methods
 * synchronize on the application, so concurrent first calls build it once.
 */
package zenvetec.mobile.magnifier.utils;

import android.app.Application;

import com.google.android.gms.analytics.k;

public class AnalyticsApp extends Application {
  
  k tracker;
  
  public static int trackerCount = 0;
  
  public AnalyticsApp() {
    super();
  }

  public final synchronized void initTracker() {
    if (tracker == null)
      tracker = com.google.android.gms.analytics.c.a(this).d();
  }
  
  public final synchronized k getTracker() {
    if (tracker == null)
      initTracker();
    return tracker;
  }
}
