// Stand-in for the Vungle (Liftoff Monetize) SDK, which no registry here serves: the deferred load step unnamed.ActionRunnable2 (its default kind) runs. There is no SDK behind it: it does nothing.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.model.j3;
import com.vungle.ads.internal.network.o;

public class k {
    public static void a(l loader, j3 model, o response) {
    }
}
