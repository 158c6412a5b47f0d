package com.zenrolio.foundation.advertising.facebook;

import com.facebook.ads.AudienceNetworkAds;

import g.e.b.b.i_2;
import g.e.b.b.k_2;
import g.e.b.o.c;

import i.h_2;
import i.k.d_2;
import i.n.c.j_2;

/**
 * Init listener that logs how long initialization took and then resumes the waiting coroutine.
 */
public final class FacebookAdProvider$configure$1$initialize$2$1 implements AudienceNetworkAds.InitListener {
   public final long $startTime;
   public final d_2<h_2> $continuation;

   public FacebookAdProvider$configure$1$initialize$2$1(long startTime, d_2<? super h_2> continuation) {
      $startTime = startTime;
      $continuation = (d_2<h_2>) continuation;
   }

   @Override
   public final void onInitialized(AudienceNetworkAds.InitResult initResult) {
      j_2.e(initResult, "initResult");
      // A failed result is reported as an exception but does not stop the flow. The timing event
      // is still logged and the continuation still resumes, so the waiting coroutine is never left
      // suspended.
      if (!initResult.isSuccess()) {
         i_2 errorLogger = ((c) c.c()).d();
         String message = initResult.getMessage();
         errorLogger.f(new Exception(message));
      }

      i_2 logger = ((c) c.c()).d();
      k_2[] params = new k_2[1];
      // Elapsed time runs from before the isInitialized check to this callback.
      String elapsed = g.e.b.c.l.d.i_2.a(System.currentTimeMillis() - $startTime);
      params[0] = new k_2<>("time", elapsed);
      logger.b(new g.e.b.b.c("FacebookAdsInitialize", params));
      $continuation.resumeWith(h_2.a);
   }
}
