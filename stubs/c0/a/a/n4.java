// Stand-in for the AdColony SDK (no registry serves it), under the R8 name the first commit uses: its logger holder;
// h.e(message) logs an error to the Android log.
package c0.a.a;

import android.util.Log;

public class n4 {
    public static final n4 h = new n4();

    public void e(String message) {
        Log.e("AdColony", message);
    }
}
