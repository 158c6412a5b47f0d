package unnamed;

import android.content.Context;

import com.appsflyer.internal.connectors.callbacks.BillingLibraryAsyncListenersImpl;
import com.appsflyer.sdk_base.util.AndroidExtensionsKt;
import com.zenrolio.foundation.advertising.crosspromo.appopen.AppOpenCrossPromoActivity;
import com.zenrolio.foundation.advertising.crosspromo.appopen.AppOpenRemoteCrossPromoActivity;

import io.cloudx.sdk.CloudXArbiterBidKt;
import io.cloudx.sdk.internal.ads.AuctionCoordinator;
import io.cloudx.sdk.internal.advertisingid.AdvertisingIdProvider;
import io.cloudx.sdk.internal.appinfo.AppInfoProvider;
import io.cloudx.sdk.internal.appsetid.AppSetIdProvider;
import io.cloudx.sdk.internal.bid.SeatBid;
import io.cloudx.sdk.internal.config.ConfigCacheStore;
import io.cloudx.sdk.internal.connectioninfo.ConnectionInfoProvider;
import io.cloudx.sdk.internal.deviceinfo.AndroidIdProvider;
import io.cloudx.sdk.internal.httpclient.CloudXHttpClient;
import io.cloudx.sdk.internal.privacy.BitStringUtils;

import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One Function1 whose behavior is chosen by kind. Each kind casts arg to its own type, so a wrong
 * type fails the cast. Kinds above 28 fall to the default.
 */
public final class FunctionDispatcher implements Function1 {
    public final int kind;

    public FunctionDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * The fragment is not kept. This constructor only fixes kind 21.
     */
    public FunctionDispatcher(CameraControllersFragment fragment) {
        this.kind = 21;
    }

    @Override
    public final Object invoke(Object arg) {
      switch(this.kind) {
      case 0: {
         Map.Entry entry = (Map.Entry)arg;
         entry.getClass();
         String entryValue = (String)entry.getValue();
         // A null entry value and a null snake-case result both give "".
         if (entryValue != null) {
            String snakeCase = PropertyLogBuilder.toSnakeCase(entryValue);
            if (snakeCase != null) {
               return snakeCase;
            }
         }

         return "";
      }
      case 1: {
         String text = (String)arg;
         text.getClass();
         // The first character is upper-cased with Locale.ROOT, so the result does not depend on
         // the device locale. "hello" gives "H". The result can be longer than one character, as
         // "ß" gives "SS".
         char first = CharSequences.firstChar(text);
         Locale locale = Locale.ROOT;
         locale.getClass();
         String upper = String.valueOf(first).toUpperCase(locale);
         upper.getClass();
         return upper;
      }
      case 2:
         return Unit.INSTANCE;
      case 3:
         return AdvertisingIdProvider.b((Context)arg);
      case 4: {
         ResultEntry resultEntry = (ResultEntry)arg;
         resultEntry.getClass();
         // A key "a" and value 1 give "a=1".
         return resultEntry.key + "=" + resultEntry.value;
      }
      case 5:
         return AndroidExtensionsKt.a((Byte)arg);
      case 6:
         return AndroidIdProvider.a((Context)arg);
      case 7:
         return AppInfoProvider.a((Context)arg);
      case 8:
         return AppOpenCrossPromoActivity.h((CrossPromoEvent)arg);
      case 9:
         return AppOpenRemoteCrossPromoActivity.i((CrossPromoEvent)arg);
      case 10:
         return AppSetIdProvider.b((Context)arg);
      case 11:
         // Kinds 11 to 14 only reject a null arg.
         arg.getClass();
         return Unit.INSTANCE;
      case 12:
         arg.getClass();
         return Unit.INSTANCE;
      case 13:
         arg.getClass();
         return Unit.INSTANCE;
      case 14:
         arg.getClass();
         return Unit.INSTANCE;
      case 15:
         return AuctionCoordinator.a((SeatBid)arg);
      case 16: {
         SqlStatement statement = (SqlStatement)arg;
         statement.getClass();
         return statement.executeInsert();
      }
      case 17: {
         SqlStatement statement = (SqlStatement)arg;
         statement.getClass();
         return statement.executeUpdateDelete();
      }
      case 18: {
         SqlStatement statement = (SqlStatement)arg;
         statement.getClass();
         statement.execute();
         return Unit.INSTANCE;
      }
      case 19:
         return BillingLibraryAsyncListenersImpl.a((BillingItem)arg);
      case 20:
         return BitStringUtils.a((Byte)arg);
      case 21: {
         ResultPayload payload = (ResultPayload)arg;
         payload.getClass();
         PermissionPromptState promptState;
         // Reads "android.permission.CAMERA_KEY", which defaults to false when never stored. true
         // gives RETRY, otherwise INITIAL.
         if (AppPreferences.INSTANCE.getBoolean("android.permission.CAMERA".concat("_KEY"), false)) {
            promptState = PermissionPromptState.RETRY;
         } else {
            promptState = PermissionPromptState.INITIAL;
         }

         // The payload must be a ResultPayloadBuilder, or the cast fails.
         ResultPayloadBuilder builder = (ResultPayloadBuilder)payload;
         ResultEntry typeEntry = AppUtils.newKeyValueParam(ResultEntry.Companion, "type", promptState.value, null);
         builder.entries.add(typeEntry);
         return Unit.INSTANCE;
      }
      case 22:
         return CloudXArbiterBidKt.a((Pair)arg);
      case 23:
         return CloudXHttpClient.a((Context)arg);
      case 24:
         return CloudXHttpClient.c((Context)arg);
      case 25:
         return ConfigCacheStore.a((Context)arg);
      case 26:
         return ConnectionInfoProvider.a((Context)arg);
      case 27: {
         // Kinds 27, 28 and the default return fixed key names whatever the property. The property
         // is only checked non-null.
         PermissionRequest property = (PermissionRequest)arg;
         property.getClass();
         return "survey_shown_times";
      }
      case 28: {
         PermissionRequest property = (PermissionRequest)arg;
         property.getClass();
         return "survey_completed";
      }
      default: {
         PermissionRequest property = (PermissionRequest)arg;
         property.getClass();
         return "response_keys";
      }
      }
   }
}
