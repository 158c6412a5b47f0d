/*
 * Groups a third set of single-method callbacks, each selected by the mode fixed at construction.
 * They open the debug page inside the main activity, clear a static loading flag on completion and
 * detect the device form factor. They also read a crash-report thread object with its frames,
 * build objects from bundles, choose extractor factories and map ad-loading errors. Several
 * callbacks do nothing or ignore their input. Shared state touched includes the static LoadState
 * flag and the debug settings singleton.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.constraintlayout.core.motion.utils.Easing;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak_2;
import com.applovin.exoplayer2.aq;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.d.g;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.i.w_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.l.h_2;
import com.applovin.exoplayer2.v_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.smaato.sdk.banner.widget.BannerViewLoader;
import com.smaato.sdk.core.flow.Action0;
import com.smaato.sdk.core.flow.Function1;

import completion.CompletionListener;

import debug.DebugMenu;
import debug.DebugSettings;
import debug.DebugPageFragment;

import encoding.JsonEncoder;

import functions.ValueFunction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import json.ReportJson;

import kotlin.jvm.internal.Intrinsics;

import loading.LoadState;

import persistence.EventStore;

import proto.ImpressionList;

import report.ReportList;
import report.ReportThread;

import status.Status;
import status.StatusReporter;

import tasks.ResultHolder;

import com.google.firebase.platforminfo.LibraryVersionComponent;

import zenvetec.mirror.view.activity.MainActivity;

public final class d
    implements Interpolator,
               g_2.a_2,
               h_2,
               l_2,
               DebugMenu.ClickAction,
               DebugMenu.ChangeAction,
               CompletionListener,
               EventStore.Function,
               LibraryVersionComponent.VersionExtractor<Context>,
               StatusReporter.Listener,
               ReportJson.ObjectParser,
               ValueFunction,
               Continuation,
               Function1,
               Action0 {
    // Selects which of the merged callbacks this instance stands for.
    public final int mode;

    public d(int mode) {
        this.mode = mode;
    }

    /**
     * Status updates are ignored.
     */
    @Override
    public void onStatus(Status status) {}

    /**
     * The no-argument action does nothing in every mode.
     */
    @Override
    public void invoke() {}

    /**
     * Clears the static in-progress flag whenever this is called, whatever the mode; any code
     * reading LoadState sees the change.
     */
    @Override
    public void onComplete() {
        LoadState.inProgress = false;
    }

    /**
     * Ignores mode and calls a method on the argument after casting it.
     */
    @Override
    public void accept(final Object obj) {
        ((g.a_2)obj).a();
    }

    /**
     * Acts only when the context is the main activity; for any other context the click does
     * nothing.
     */
    @Override
    public void onClick(final Context context) {
        if (context instanceof MainActivity) {
            final FragmentManager supportFragmentManager = ((MainActivity) context).getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "context.supportFragmentManager");
            final FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(beginTransaction, "beginTransaction()");
            // replace swaps whatever fills the container for a new debug page, and addToBackStack
            // lets Back return to the previous fragment.
            beginTransaction.replace(zenvetec.mobile.magnifier.R.id.fragment_container, new DebugPageFragment());
            beginTransaction.addToBackStack(null);
            // commit does not run the transaction at once; FragmentManager carries it out later on
            // the main thread.
            beginTransaction.commit();
        }
    }

    /**
     * Null fails the check, and non-Boolean values leave toggle 6 unchanged.
     */
    @Override
    public void onChange(Context context, Object newValue) {
        Intrinsics.checkNotNullParameter(newValue, "newValue");
        if (newValue instanceof Boolean) {
            DebugSettings.INSTANCE.setDebugToggle6((Boolean) newValue);
        }
    }

    /**
     * Mode 25 unwraps the impression list. Mode 27 and the default both take a Throwable and pass
     * it to different static mappers.
     */
    @Override
    public Object apply(final Object obj) {
        switch (this.mode) {
            case 25: {
                return ((ImpressionList) obj).getImpressions();
            }
            case 27: {
                return BannerViewLoader.A((Throwable) obj);
            }
            default: {
                return com.smaato.sdk.richmedia.ad.c_2.a((Throwable) obj);
            }
        }
    }

    /**
     * Mode 23 reads a generic element. Any other mode reads one thread object with a name, an
     * importance and a frames array, skipping unknown keys.
     */
    @Override
    public Object parse(final JsonReader jsonReader) throws IOException {
        switch (this.mode) {
            case 23: {
                return ReportJson.parseElement(jsonReader);
            }
            default: {
                JsonEncoder encoder = ReportJson.ENCODER;
                ReportThread.Builder builder = new ReportThread.Builder();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    switch (name) {
                        case "frames": {
                            ArrayList frames = new ArrayList<>();
                            // Frames are read in array order, one shared-parser call per element,
                            // until hasNext reports the end of the array.
                            jsonReader.beginArray();
                            while (jsonReader.hasNext()) {
                                frames.add(ReportJson.parseFrame(jsonReader));
                            }
                            jsonReader.endArray();
                            builder.frames = new ReportList<>(frames);
                            continue;
                        }
                        case "name": {
                            String threadName = jsonReader.nextString();
                            if (threadName == null) {
                                throw new NullPointerException("Null name");
                            }
                            builder.name = threadName;
                            continue;
                        }
                        case "importance":
                            // importance must be a JSON value that nextInt accepts as an int.
                            builder.importance = jsonReader.nextInt();
                            continue;
                        default:
                            jsonReader.skipValue();
                            continue;
                    }
                }
                jsonReader.endObject();
                return builder.build();
            }
        }
    }

    /**
     * Checks form factors in a fixed order and returns the first match: tv, then watch, then auto
     * from API 23, then embedded from API 26. It returns an empty string when none match, and a
     * device reporting both television and watch features yields "tv".
     */
    @Override
    public String extract(final Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        // The SDK test runs first, so on API 22 or lower the automotive feature is never queried.
        if (sdkInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }
        return "";
    }

    /**
     * Modes 1 to 4 and 11 to 15 each have their own factory, and mode 2 constructs its object
     * directly. Every other mode uses the last factory.
     */
    @Override
    public com.applovin.exoplayer2.g_2 fromBundle(final Bundle bundle) {
        switch (this.mode) {
            case 1: {
                return ac_2.b(bundle);
            }
            case 2: {
                return new ak_2(bundle);
            }
            case 3: {
                return aq.b(bundle);
            }
            case 4: {
                return ba_2.c_2.b(bundle);
            }
            case 11: {
                return com.applovin.exoplayer2.h.a.a_2.b(bundle);
            }
            case 12: {
                return ad_2.b(bundle);
            }
            case 13: {
                return com.applovin.exoplayer2.i.a_2.b(bundle);
            }
            case 14: {
                return com.applovin.exoplayer2.j.i_2.b(bundle);
            }
            case 15: {
                return com.applovin.exoplayer2.p_2.b(bundle);
            }
            default: {
                return v_2.b(bundle);
            }
        }
    }

    /**
     * Every mode uses the standard curve, looked up by name on each call.
     */
    @Override
    public float getInterpolation(final float n) {
        return (float) Easing.getInterpolator("standard").get(n);
    }

    /**
     * Ignores the task's outcome and the mode, and returns the boxed integer 403.
     */
    @Override
    public Object then(Task task) {
        Object holder = ResultHolder.INSTANCE;
        return 403;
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
            case 7: {
                return b0_2.a(this, uri, map);
            }
            case 8: {
                return b0_2.a(this, uri, map);
            }
            case 9: {
                return b0_2.a(this, uri, map);
            }
            default:
                return b0_2.a(this, uri, map);
        }
    }

    /**
     * Modes 6 to 9 each use a different extractor factory, and any other mode uses the last one.
     */
    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        switch (this.mode) {
            case 6: {
                return com.applovin.exoplayer2.e.a.a_2.e();
            }
            case 7: {
                return com.applovin.exoplayer2.e.e.d.i();
            }
            case 8: {
                return com.applovin.exoplayer2.e.g.e_2.e();
            }
            case 9: {
                return com.applovin.exoplayer2.e.i.a_2.b();
            }
            default:
                return w_2.b();
        }
    }
}
