/*
 * Runnable that reports a billing call timeout. It logs an error with 4, the ASYNC_TIMEOUT outcome
 * and the EXECUTE_ASYNC_TIMEOUT reason, then passes the same outcome and the message source's
 * current text to the callback.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzjd;

public final class TimeoutReportTask implements Runnable {
   public final BillingClientWrapper eventLogger;
   public final ConsumeCallback callback;
   public final TextHolder messageSource;

   public TimeoutReportTask(BillingClientWrapper eventLogger, ConsumeCallback callback, TextHolder messageSource) {
      super();
      this.eventLogger = eventLogger;
      this.callback = callback;
      this.messageSource = messageSource;
   }

   @Override
   public final void run() {
      zzjd reason = zzjd.EXECUTE_ASYNC_TIMEOUT;
      BillingOutcome result = BillingOutcomes.ASYNC_TIMEOUT;

      this.eventLogger.logBillingError(4, result, reason);

      String message = this.messageSource.getText();

      ((PurchaseConsumeHandler) this.callback).handlePurchaseConsumed(result, message);
   }
}
