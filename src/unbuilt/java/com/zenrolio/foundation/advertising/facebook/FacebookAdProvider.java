package com.zenrolio.foundation.advertising.facebook;

import android.app.Activity;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.FacebookBannerAdUnitConfiguration;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import g.e.b.c.l.d.f_2;
import g.e.b.c.l.d.g_2;
import g.e.b.c.l.d.i_2;
import g.e.b.o.c;

import i.h_2;
import i.k.d_2;
import i.k.j.a;
import i.n.c.j_2;

import java.util.Arrays;
import java.util.List;

public final class FacebookAdProvider {
   public static final FacebookAdProvider INSTANCE;
   private static List<String> testDevices;

   static {
      FacebookAdProvider provider = new FacebookAdProvider();
      INSTANCE = provider;
   }

   private FacebookAdProvider() {
   }

   /**
    * Registration runs only when i_2.e returns false for this configuration and flag.
    */
   public static final void configure(boolean measurable) {
      if (!i_2.e(FacebookBannerAdUnitConfiguration.class, measurable)) {
         i_2.a.c(false, new g_2() {
            @Override
            public Object initialize(Activity activity, d_2<? super h_2> continuation) {
               // Suspends until the Audience Network SDK reports that it is initialized
               i.k.i_2 safeContinuation = new i.k.i_2<>(com.google.android.material.R$style.Z(continuation));
               long startTime = System.currentTimeMillis();
               // If the SDK is already initialized, the continuation resumes at once and no
               // listener is installed.
               if (AudienceNetworkAds.isInitialized(activity.getApplicationContext())) {
                  safeContinuation.resumeWith(h_2.a);
               } else {
                  AudienceNetworkAds.buildInitSettings(activity.getApplicationContext())
                        .withInitListener(new FacebookAdProvider$configure$1$initialize$2$1(startTime, safeContinuation))
                        .initialize();
               }

               Object result = safeContinuation.a();
               a suspended = a.COROUTINE_SUSPENDED;
               // A COROUTINE_SUSPENDED result is returned so the caller suspends until the
               // listener fires. Any other result means initialization has already finished.
               if (result == suspended) {
                  j_2.e(continuation, "frame");
               }

               if (result == suspended) {
                  return result;
               }
               return h_2.a;
            }
         });
         AdUnitConfiguration.registerProvider(FacebookBannerAdUnitConfiguration.class, FacebookAdUnitFactory.class);
         f_2.registerAdViewMapping(FacebookBannerAdUnitConfiguration.class, AdView.class);
         String[] packages = new String[]{"com.facebook.ads"};
         i_2.d(FacebookBannerAdUnitConfiguration.class, packages);
      }
   }

   public static final void initTestDevices() {
      // Test devices are added only when f() is true. If setTestDevices was never called, nothing
      // is added.
      if (((g.e.b.c.t.g_2)c.c()).f()) {
         List<String> devices = testDevices;
         if (devices != null) {
            for (String deviceId : devices) {
               AdSettings.addTestDevice(deviceId);
            }
         }
      }

   }

   public static final void setTestDevices(String... testDeviceIds) {
      j_2.e(testDeviceIds, "testDeviceIds");
      // The array is copied, so the caller's later changes to it do not alter the stored list.
      testDevices = i.j.i_2.c(Arrays.copyOf(testDeviceIds, testDeviceIds.length));
   }
}
