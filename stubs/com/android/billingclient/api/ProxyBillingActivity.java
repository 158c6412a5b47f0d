// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
// The library's activity that shows the store's buy screen: the stand-in store has none, so it
// finishes at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
