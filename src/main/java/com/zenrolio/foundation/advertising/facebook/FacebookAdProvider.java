/*
 * Registers the Facebook Audience Network banner provider with the shared ad registry and manages
 * debug test devices. configure adds a suspending SDK initializer, the configuration-to-factory
 * link, the AdView mapping and the SDK package name, all keyed by
 * FacebookBannerAdUnitConfiguration. Test devices are stored by setTestDevices and applied by
 * initTestDevices. FacebookAdWrapper calls initTestDevices before its first ad view is built, so
 * the devices must be set before that to take effect.
 */
package com.zenrolio.foundation.advertising.facebook;

import android.app.Activity;

import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration;
import com.zenrolio.foundation.advertising.configuration.FacebookBannerAdUnitConfiguration;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

import adsdk.AdViewMappings;
import adsdk.SdkInitializer;

import com.zenrolio.foundation.runtime.RuntimeInfo;

import g.e.b.c.l.d.AdNetworkRegistry;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.List;

public final class FacebookAdProvider {
   /**
    * Single instance created in the static block; all methods are static and use no instance
    * state.
    */
   public static final FacebookAdProvider INSTANCE;
   private static List<String> testDevices;

   static {
      FacebookAdProvider provider = new FacebookAdProvider();
      INSTANCE = provider;
   }

   private FacebookAdProvider() {
   }

   /**
    * Registration runs only when AdNetworkRegistry.alreadyConfigured returns false for this
    * configuration and flag.
    */
   public static final void configure(boolean measurable) {
      if (!AdNetworkRegistry.alreadyConfigured(FacebookBannerAdUnitConfiguration.class, measurable)) {
         AdNetworkRegistry.instance.registerInitializer(false, new SdkInitializer() {
            @Override
            public Object initialize(Activity activity, Continuation<? super Unit> continuation) {
               // Suspends until the Audience Network SDK reports that it is initialized
               SafeContinuation<Unit> safeContinuation = new SafeContinuation<>(IntrinsicsKt.intercepted(continuation));
               long startTime = System.currentTimeMillis();
               // When the SDK is already initialized, the continuation is resumed at once, so
               // getOrThrow below returns Unit and no suspension happens.
               if (AudienceNetworkAds.isInitialized(activity.getApplicationContext())) {
                  safeContinuation.resumeWith(Unit.INSTANCE);
               } else {
                  AudienceNetworkAds.buildInitSettings(activity.getApplicationContext())
                        .withInitListener(new FacebookAdProvider$configure$1$initialize$2$1(startTime, safeContinuation))
                        .initialize();
               }

               // Returns the resumed value if the callback already ran. If it has not, it returns
               // COROUTINE_SUSPENDED, and the listener resumes the coroutine later.
               Object result = safeContinuation.getOrThrow();
               CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
               if (result == suspended) {
                  Intrinsics.checkNotNullParameter(continuation, "frame");
               }

               // Handing the suspension marker back tells the coroutine machinery to wait for the
               // init listener.
               if (result == suspended) {
                  return result;
               }
               return Unit.INSTANCE;
            }
         });
         AdUnitConfiguration.registerProvider(FacebookBannerAdUnitConfiguration.class, FacebookAdUnitFactory.class);
         AdViewMappings.registerAdViewMapping(FacebookBannerAdUnitConfiguration.class, AdView.class);
         String[] packages = new String[]{"com.facebook.ads"};
         AdNetworkRegistry.registerPackages(FacebookBannerAdUnitConfiguration.class, packages);
      }
   }

   public static final void initTestDevices() {
      if (RuntimeInfo.getInstance().isDebugMode()) {
         List<String> devices = testDevices;
         if (devices != null) {
            // Each stored id is registered with the SDK's AdSettings. Nothing happens outside
            // debug mode or before setTestDevices is called.
            for (String deviceId : devices) {
               AdSettings.addTestDevice(deviceId);
            }
         }
      }

   }

   public static final void setTestDevices(String... testDeviceIds) {
      Intrinsics.checkNotNullParameter(testDeviceIds, "testDeviceIds");
      // The ids are copied, so later changes to the caller's array are not seen, and each call
      // replaces the previous list.
      testDevices = CollectionsKt.listOf(Arrays.copyOf(testDeviceIds, testDeviceIds.length));
   }
}
