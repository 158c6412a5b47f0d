/*
 * Callback that passes its mode and the supplied client to
 * BillingOverrideService.dispatchOverride, then returns a fixed label string.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzp;
import com.google.android.gms.internal.play_billing.zzr;

public final class BillingOverrideCallback implements zzr {
    public final BillingOverrideService service;
    public final int mode;

    public BillingOverrideCallback(BillingOverrideService billingOverrideService, int i) {
        this.service = billingOverrideService;
        this.mode = i;
    }

    @Override
    public final Object zza(zzp client) {
        BillingOverrideService.dispatchOverride(service, mode, client);
        // The string is constant and does not depend on what dispatchOverride did.
        return "billingOverrideService.getBillingOverride";
    }
}
