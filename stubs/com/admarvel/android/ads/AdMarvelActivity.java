// Stand-in for the AdMarvel SDK (com.admarvel.android.ads; no registry serves it): the SDK's full-screen activity (a type only here).
package com.admarvel.android.ads;

import android.app.Activity;

public class AdMarvelActivity extends Activity {
}
