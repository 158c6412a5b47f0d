/*
 * Helpers that build billing log data without failing the caller: a short exception description,
 * an event payload with a result's codes and an optional reason, details and action, and a status
 * payload with an event type and optional action. On a failure while building, each passes the
 * BillingLogger tag, a message and the error to zzc.zzp and returns null; buildStatusPayload
 * catches only Exception subtypes, the others catch any Throwable.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzbm;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zziu;
import com.google.android.gms.internal.play_billing.zziw;
import com.google.android.gms.internal.play_billing.zziy;
import com.google.android.gms.internal.play_billing.zzja;
import com.google.android.gms.internal.play_billing.zzjb;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.gms.internal.play_billing.zzjf;
import com.google.android.gms.internal.play_billing.zzjk;

public abstract class BillingLogs {
   public static final int DEFAULT_LEVEL;

   static {
      DEFAULT_LEVEL = 0;
      int value = BillingDefaults.VALUE;
   }

   // Returns "SimpleName:message" cut to at most 40 characters.
   public static String describeException(Exception exception) {
      // A null exception yields null without logging.
      if (exception == null) {
         return null;
      } else {
         try {
            Class type = exception.getClass();
            String text = type.getSimpleName();
            StringBuilder builder = new StringBuilder();
            builder.append(text);
            String separator = ":";
            builder.append(separator);
            String message = exception.getMessage();
            String safeMessage = zzbm.zzc(message);
            builder.append(safeMessage);
            text = builder.toString();
            int length = zzc.zza_2;
            // Example: an IllegalStateException gives the 22-character prefix
            // IllegalStateException: so at most 18 characters of the message part survive the cut.
            length = text.length();
            int maxLength = 40;
            if (length > maxLength) {
               text = text.substring(0, maxLength);
            }

            return text;
         } catch (Throwable error) {
            zzc.zzp("BillingLogger", "Unable to get truncated exception info", error);
            return null;
         }
      }
   }

   public static zziw buildEventPayload(zzjd reason, int eventType, BillingOutcome result, String details, zzjk action) {
      try {
         zzjb event = zzjf.zza();
         int responseCode = result.responseCode;
         event.zzp(responseCode);
         int detailCode = result.detailCode;
         event.zzb(detailCode);
         int subResponseCode = result.subResponseCode;
         // A sub-response code of 0 is left unset, as are a null reason and null details.
         if (subResponseCode != 0) {
            event.zzd(subResponseCode);
         }

         if (reason != null) {
            event.zze(reason);
         }

         if (details != null) {
            event.zza(details);
         }

         zziu builder = zziw.zza();
         builder.zzb(event);
         builder.zzp(eventType);
         zzjk unspecified = zzjk.BROADCAST_ACTION_UNSPECIFIED;
         // BROADCAST_ACTION_UNSPECIFIED leaves the action unset; a null action throws here and is
         // caught, so the method returns null.
         if (!action.equals(unspecified)) {
            builder.zza(action);
         }

         return (zziw)builder.zzi();
      } catch (Throwable error) {
         zzc.zzp("BillingLogger", "Unable to create logging payload", error);
         return null;
      }
   }

   public static zzja buildStatusPayload(int eventType, zzjk action) {
      try {
         zziy builder = zzja.zza();
         builder.zze(eventType);
         zzjk unspecified = zzjk.BROADCAST_ACTION_UNSPECIFIED;
         if (!action.equals(unspecified)) {
            builder.zza(action);
         }

         return (zzja)builder.zzi();
      } catch (Exception error) {
         zzc.zzp("BillingLogger", "Unable to create logging payload", error);
         return null;
      }
   }
}
