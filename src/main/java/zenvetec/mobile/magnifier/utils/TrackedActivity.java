/*
 * Activity base class that calls the analytics library on start and stop, creating the
 * application's shared tracker first on start.
 */
package zenvetec.mobile.magnifier.utils;

import android.app.Activity;
import android.content.Context;

public class TrackedActivity extends Activity {

  public TrackedActivity() {
    super();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // initialize if necessary
    ((AnalyticsApp)getApplication()).initTracker();
    com.google.android.gms.analytics.c.a((Context) this).a(this);
  }
  
  @Override
  protected void onStop() {
    super.onStop();
    com.google.android.gms.analytics.c.a((Context) this).c();
  }
}
