/*
 * Passes the flag straight to AdMarvelAdProvider.register.
 */
package com.zenrolio.foundation.advertising.admob.adapter.admarvel;

import com.zenrolio.foundation.advertising.admarvel.AdMarvelAdProvider;

public final class AdMarvelAdmobMediation {
    public static void register(boolean flag) {
        AdMarvelAdProvider.register(flag);
    }
}
