/*
 * A single Function1 whose behaviour is fixed by the integer kind given at construction; invoke
 * switches on it and casts its argument to the type that branch expects, so a wrong argument type
 * throws ClassCastException. Branches build SDK providers from a Context's application context,
 * format or convert values, run SQLite statements, map cross-promo events, set a camera prompt
 * state on a result payload, or return fixed preference key names for property delegates. Several
 * branches only null-check the argument and return Unit.
 */
package unnamed;

import android.content.Context;

import com.appsflyer.internal.connectors.callbacks.BillingLibraryAsyncListenersImpl;
import com.appsflyer.sdk_base.util.AndroidExtensionsKt;
import com.zenrolio.foundation.advertising.crosspromo.appopen.AppOpenCrossPromoActivity;
import com.zenrolio.foundation.advertising.crosspromo.appopen.AppOpenRemoteCrossPromoActivity;

import io.cloudx.sdk.CloudXArbiterBidKt;
import io.cloudx.sdk.internal.advertisingid.AdvertisingIdProvider;
import io.cloudx.sdk.internal.appinfo.AppInfoProvider;
import io.cloudx.sdk.internal.buildinfo.BuildInfoProviderImpl;
import io.cloudx.sdk.internal.appsetid.AppSetIdProvider;
import io.cloudx.sdk.internal.bid.SeatBid;
import io.cloudx.sdk.internal.config.ConfigCacheStore;
import io.cloudx.sdk.internal.connectioninfo.ConnectionInfoProvider;
import io.cloudx.sdk.internal.deviceinfo.AndroidIdProvider;
import io.cloudx.sdk.internal.httpclient.CloudXHttpClient;
import io.cloudx.sdk.internal.privacy.BitStringUtils;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.android.billingclient.api.Purchase;
import config.AppSettings;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class FunctionDispatcher implements Function1 {
    public final int kind;

    public FunctionDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * The fragment form always selects kind 21, the camera prompt branch, and does not keep the
     * fragment.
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
         // A null entry value or a null snake-case result both give the empty string.
         String entryValue = (String)entry.getValue();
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
         // StringsKt.first throws on an empty string; the first char is upper-cased in the root
         // locale, e.g. "apple" gives "A", and the result is a String because some chars
         // upper-case to more than one char.
         char first = StringsKt.first(text);
         Locale locale = Locale.ROOT;
         locale.getClass();
         String upper = String.valueOf(first).toUpperCase(locale);
         upper.getClass();
         return upper;
      }
      case 2:
         return Unit.INSTANCE;
      case 3:
         return new AdvertisingIdProvider(((Context)arg).getApplicationContext());
      case 4: {
         ResultEntry resultEntry = (ResultEntry)arg;
         resultEntry.getClass();
         // Joins key and value with "=", e.g. an entry ("a", "1") gives "a=1".
         return resultEntry.getKey() + "=" + resultEntry.getValue();
      }
      case 5:
         return AndroidExtensionsKt.a((Byte)arg);
      case 6:
         return new AndroidIdProvider(((Context)arg).getApplicationContext());
      case 7:
         return new AppInfoProvider((Context)arg, new BuildInfoProviderImpl());
      case 8:
         return AppOpenCrossPromoActivity.onCrossPromoEvent((CrossPromoEvent)arg);
      case 9:
         return AppOpenRemoteCrossPromoActivity.onCrossPromoEvent((CrossPromoEvent)arg);
      case 10:
         return new AppSetIdProvider(((Context)arg).getApplicationContext());
      case 11:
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
         // The bids of one seat of the bid response.
         return ((SeatBid)arg).getBids();
      case 16: {
         SupportSQLiteStatement statement = (SupportSQLiteStatement)arg;
         statement.getClass();
         // Returns the row id of the inserted row, or -1 when the insert fails.
         return statement.executeInsert();
      }
      case 17: {
         SupportSQLiteStatement statement = (SupportSQLiteStatement)arg;
         statement.getClass();
         // Returns the number of rows the statement changed.
         return statement.executeUpdateDelete();
      }
      case 18: {
         SupportSQLiteStatement statement = (SupportSQLiteStatement)arg;
         statement.getClass();
         statement.execute();
         return Unit.INSTANCE;
      }
      case 19:
         return BillingLibraryAsyncListenersImpl.a((Purchase)arg);
      case 20:
         return BitStringUtils.toBitString((Byte)arg);
      case 21: {
         ResultPayload payload = (ResultPayload)arg;
         payload.getClass();
         PermissionPromptState promptState;
         // Reads the boolean stored under "android.permission.CAMERA_KEY" with default false: true
         // selects RETRY, while missing or false selects INITIAL.
         if (AppSettings.getInstance().getStorage().getBoolean("android.permission.CAMERA".concat("_KEY"), false)) {
            promptState = PermissionPromptState.RETRY;
         } else {
            promptState = PermissionPromptState.INITIAL;
         }

         // The payload must be a ResultPayloadBuilder, or the cast throws; it gets a "type" entry
         // carrying the chosen state's value.
         ResultPayloadBuilder builder = (ResultPayloadBuilder)payload;
         ResultEntry typeEntry = new ResultEntry("type", promptState.value, null);
         builder.entries.add(typeEntry);
         return Unit.INSTANCE;
      }
      case 22:
         return CloudXArbiterBidKt.toQueryParam((Pair)arg);
      case 23:
         // The written CloudXHttpClient has one shared client, which kinds 23 and 24 both give.
         return CloudXHttpClient.INSTANCE.gzipInstance((Context)arg);
      case 24:
         return CloudXHttpClient.INSTANCE.gzipInstance((Context)arg);
      case 25:
         // The cache directory sits under the no-backup files directory, so Android auto backup
         // leaves it out.
         return new ConfigCacheStore(new File(((Context)arg).getApplicationContext().getNoBackupFilesDir(), "cloudx_config_cache_dir"));
      case 26:
         return new ConnectionInfoProvider(((Context)arg).getApplicationContext());
      case 27: {
         KProperty property = (KProperty)arg;
         property.getClass();
         // These delegate branches only null-check the property and return a fixed key, so the key
         // does not depend on the property's name.
         return "survey_shown_times";
      }
      case 28: {
         KProperty property = (KProperty)arg;
         property.getClass();
         return "survey_completed";
      }
      // Every kind not listed above, including negative values and any above 28, lands here and
      // needs a KProperty argument.
      default: {
         KProperty property = (KProperty)arg;
         property.getClass();
         return "response_keys";
      }
      }
   }
}
