/*
 * Receives the Audience Network initialization result, records how long it took, and resumes the
 * waiting coroutine. A failed result is logged as an exception but does not stop the flow. The
 * analytics event is still sent and the continuation is always resumed with Unit, so the caller
 * does not stay suspended after this callback.
 */
package com.zenrolio.foundation.advertising.facebook;

import com.facebook.ads.AudienceNetworkAds;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;

import unnamed.AnalyticsEvent2;
import unnamed.AppLogger;
import unnamed.EventParam;

public final class FacebookAdProvider$configure$1$initialize$2$1 implements AudienceNetworkAds.InitListener {
   public final long $startTime;
   public final Continuation<Unit> $continuation;

   public FacebookAdProvider$configure$1$initialize$2$1(long startTime, Continuation<? super Unit> continuation) {
      $startTime = startTime;
      $continuation = (Continuation<Unit>) continuation;
   }

   @Override
   public final void onInitialized(AudienceNetworkAds.InitResult initResult) {
      Intrinsics.checkNotNullParameter(initResult, "initResult");
      if (!initResult.isSuccess()) {
         String message = initResult.getMessage();
         AppLogger.logException(new Exception(message));
      }

      EventParam[] params = new EventParam[1];
      // Elapsed milliseconds since the initializer began: a start of 1000 and a current time of
      // 3500 give 2500.
      String elapsed = g.e.b.c.l.d.AdNetworkRegistry.elapsedText(System.currentTimeMillis() - $startTime);
      params[0] = new EventParam("time", elapsed);
      Analytics.logEvent(new AnalyticsEvent2("FacebookAdsInitialize", params));
      $continuation.resumeWith(Unit.INSTANCE);
   }
}
