/*
 * Gathers a second set of single-method callbacks behind one mode value that each method switches
 * on. The behaviours turn database cursors into values: whether any row exists, the first column
 * as a long, or all first-column blobs joined into one array. Others filter messages by type,
 * select bundle and extractor factories, set two debug toggles, report the target SDK version as
 * text and run easing interpolation. As in the sibling classes, modes without their own case take
 * each method's default branch, so each instance must be paired with the interface its mode
 * serves.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.JsonReader;

import androidx.constraintlayout.core.motion.utils.Easing;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.g.e.g;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.l.h_2;
import com.applovin.exoplayer2.m.o_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.flow.Function1;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.interstitial.framework.InterstitialModuleInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import debug.DebugMenu;
import debug.DebugSettings;

import functions.ValueFunction;
import functions.ValuePredicate;

import json.ReportJson;

import kotlin.jvm.internal.Intrinsics;

import messages.MessageHolder;

import messaging.InstallationResult;
import messaging.Logging;

import operators.EmptyMaybe;

import persistence.EventStore;

import proto.MessagesResponse;

import reactive.MaybeResult;

import transport.EventEncoding;
import transport.PayloadTransformer;

import util.Enums;

import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class c_2
    implements Interpolator,
               g_2.a_2,
               h_2,
               l_2,
               g.a_2,
               DebugMenu.ChangeAction,
               EventStore.Function,
               LibraryVersionComponent.VersionExtractor<Context>,
               ReportJson.ObjectParser,
               ValueFunction,
               ValuePredicate,
               PayloadTransformer,
               SuccessContinuation,
               Function1,
               Predicate {
    // Selects which of the merged callbacks this instance stands for.
    public final int mode;

    public c_2(int mode) {
        this.mode = mode;
    }

    /**
     * Ignores mode and calls a method on the argument after casting it, so any other type throws
     * ClassCastException.
     */
    @Override
    public void accept(final Object obj) {
        ((com.applovin.exoplayer2.d.g.a_2) obj).b();
    }

    @Override
    public Object apply(final Object obj) {
        switch (this.mode) {
            // Reads the next row's first column as a long, or returns 0 when no row is left; an
            // empty result therefore gives 0L.
            case 15: {
                final Cursor cursor = (Cursor) obj;
                EventEncoding encoding = EventStore.ENCODING;
                if (cursor.moveToNext()) {
                    return cursor.getLong(0);
                }
                return 0L;
            }
            // Returns true when the query produced at least one row, and does not move the cursor.
            case 16: {
                final Cursor cursor = (Cursor) obj;
                EventEncoding encoding = EventStore.ENCODING;
                return cursor.getCount() > 0;
            }
            // Works in two passes. The first collects every row's first-column blob and sums their
            // lengths; the second copies the blobs end to end into one array of exactly that size.
            // For example, blobs of 3 and 5 bytes give an 8-byte array with the second blob
            // starting at offset 3, and no rows give an empty array.
            case 17: {
                final Cursor cursor = (Cursor) obj;
                EventEncoding encoding = EventStore.ENCODING;
                final List bytes = new ArrayList();
                int total = 0;
                while (cursor.moveToNext()) {
                    final byte[] blob = cursor.getBlob(0);
                    bytes.add(blob);
                    total += blob.length;
                }
                final byte[] array = new byte[total];
                int offset = 0;
                for (int index = 0; index < bytes.size(); ++index) {
                    final byte[] chunk = (byte[]) bytes.get(index);
                    System.arraycopy(chunk, 0, array, offset, chunk.length);
                    offset += chunk.length;
                }
                return array;
            }
            case 21: {
                return ((MessagesResponse) obj).getMessages();
            }
            // Only message types whose ordinal is 0 to 3 pass through as a present result. Any
            // other type is logged and mapped to the empty result, so later steps drop it.
            case 22: {
                final MessageHolder message = (MessageHolder) obj;
                final int type = Enums.ordinal(message.getContent().getMessageType());
                if (type != 0 && type != 1 && type != 2 && type != 3) {
                    Logging.debug("Filtering non-displayable message");
                    return EmptyMaybe.INSTANCE;
                }
                return MaybeResult.just(message);
            }
            // Passes the bytes through unchanged; the cast only checks that the input is a byte
            // array.
            case 24: {
                return (byte[]) obj;
            }
            case 26: {
                return BannerViewLoader.B((Throwable) obj);
            }
            // Any other mode returns its input unchanged.
            default: {
                return obj;
            }
        }
    }

    /**
     * Mode 13 sets toggle 4 and every other mode sets toggle 2. In both, null fails the parameter
     * check and non-Boolean values are ignored.
     */
    @Override
    public final void onChange(Context context, Object newValue) {
        switch (this.mode) {
            case 13: {
                Intrinsics.checkNotNullParameter(newValue, "newValue");
                if (newValue instanceof Boolean) {
                    DebugSettings.INSTANCE.setDebugToggle4((Boolean) newValue);
                    break;
                }
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(newValue, "newValue");
                if (newValue instanceof Boolean) {
                    DebugSettings.INSTANCE.setDebugToggle2((Boolean) newValue);
                    return;
                }
                break;
            }
        }
    }

    /**
     * Ignores mode: each call reads one stack frame with the shared frame parser.
     */
    @Override
    public Object parse(final JsonReader jsonReader) throws java.io.IOException {
        return ReportJson.parseFrame(jsonReader);
    }

    /**
     * Mode 7 passes the five ints, in order, to one static check, and every other mode passes them
     * to another.
     */
    @Override
    public boolean evaluate(final int n, final int n2, final int n3, final int n4, final int n5) {
        switch (this.mode) {
            case 7: {
                return com.applovin.exoplayer2.e.f.d.f(n, n2, n3, n4, n5);
            }
            default: {
                return g.c(n, n2, n3, n4, n5);
            }
        }
    }

    /**
     * Returns the app's target SDK level as decimal text, so 33 becomes "33". It returns an empty
     * string if no ApplicationInfo is available.
     */
    @Override
    public String extract(final Context context) {
        final ApplicationInfo applicationInfo = context.getApplicationInfo();
        return (applicationInfo != null) ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    /**
     * Modes 2, 3, 4 and 11 each use their own factory, and all other modes use the last one.
     */
    @Override
    public com.applovin.exoplayer2.g_2 fromBundle(final Bundle bundle) {
        switch (this.mode) {
            case 2: {
                return ab_2.c_2.b(bundle);
            }
            case 3: {
                return an_2.a_2.b(bundle);
            }
            case 4: {
                return ba_2.b(bundle);
            }
            case 11: {
                return com.applovin.exoplayer2.j.c_2.c_3.d(bundle);
            }
            default: {
                return o_2.b(bundle);
            }
        }
    }

    /**
     * Mode 0 uses the decelerate curve. Other modes use a spline built from the ten values in the
     * string, which is parsed again on each call.
     */
    @Override
    public float getInterpolation(final float n) {
        switch (this.mode) {
            case 0: {
                return (float) Easing.getInterpolator("decelerate").get(n);
            }
            default: {
                return (float) Easing.getInterpolator("spline(0.0, 0.2, 0.4, 0.6, 0.8 ,1.0, 0.8, 1.0, 0.9, 1.0)").get(n);
            }
        }
    }

    /**
     * Mode 23 passes only when both the installation id and the token are non-empty, and
     * TextUtils.isEmpty treats null the same as "". Mode 28 passes the Boolean to a static check.
     * The default unboxes the Boolean directly, so null throws NullPointerException.
     */
    @Override
    public boolean test(final Object o) {
        switch (this.mode) {
            case 23: {
                final InstallationResult result = (InstallationResult) o;
                return !TextUtils.isEmpty(result.installationId()) && !TextUtils.isEmpty(result.tokenResult().token());
            }
            case 28: {
                return InterstitialModuleInterface.d((Boolean) o);
            }
            default: {
                return ((Boolean) o).booleanValue();
            }
        }
    }

    /**
     * Ignores the fetch response and mode, and returns a task that is already complete with a null
     * result.
     */
    @Override
    public Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse response = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse) obj;
        return Tasks.forResult(null);
    }

    /**
     * Every branch makes the same call with this instance, the uri and the map.
     */
    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        switch (this.mode) {
            case 6: {
                return b0_2.a(this, uri, map);
            }
            case 8: {
                return b0_2.a(this, uri, map);
            }
            default:
                return b0_2.a(this, uri, map);
        }
    }

    /**
     * Modes 6 and 8 use their own extractor factories, and any other mode uses the last one.
     */
    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        switch (this.mode) {
            case 6: {
                return com.applovin.exoplayer2.e.b.b_2.d();
            }
            case 8: {
                return com.applovin.exoplayer2.e.i.c_2.b();
            }
            default:
                return b0_2.b();
        }
    }
}
