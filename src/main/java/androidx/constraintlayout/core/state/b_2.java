/*
 * Packs many unrelated single-method callbacks into one final class, and an integer fixed at
 * construction picks the behaviour each method follows. Each method reads only that integer, and
 * most switch on it with a default branch, so a value without its own case still produces a result
 * through any interface. The behaviours include choosing media extractor factories, logging cache
 * and impression-store results, and showing a locale picker dialog. They also set a debug toggle,
 * decode crash-report JSON, read the installer package name and run easing-curve interpolation.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.constraintlayout.core.motion.utils.Easing;

import androidx.appcompat.app.AlertDialog;

import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.g.g;
import com.applovin.exoplayer2.e.i.ac_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.smaato.sdk.banner.framework.BannerModuleInterface;
import com.smaato.sdk.core.flow.Action1;
import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Function1;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCache;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.Map;

import debug.DebugMenu;
import debug.DebugPageFragment;
import debug.DebugSettings;
import debug.LocaleItemClickListener;

import encoding.JsonEncoder;

import fallback.FallbackValue;

import functions.RunAction;
import functions.ValueConsumer;
import functions.ValueFunction;
import functions.ValuePredicate;

import json.ReportJson;

import kotlin.jvm.internal.Intrinsics;

import listeners.Listener;

import messaging.Logging;

import persistence.EventStore;

import proto.CachedCampaigns;

import report.BinaryImage;
import report.CrashReport;
import report.ReportFile;

import transport.EventEncoding;
import transport.PayloadTransformer;
import transport.ScheduleCallback;

import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class b_2
    implements Interpolator,
               p_2.b_2,
               l_2,
               g_2.a_2,
               DebugMenu.ClickAction,
               DebugMenu.ChangeAction,
               Listener,
               ScheduleCallback,
               EventStore.Function,
               LibraryVersionComponent.VersionExtractor<Context>,
               ReportJson.ObjectParser,
               PayloadTransformer,
               RunAction,
               ValuePredicate,
               ValueFunction,
               Predicate,
               Function1,
               Action1,
               CheckedFunction,
               ValueConsumer {
    // Selects which of the merged callbacks this instance stands for.
    public final int mode;

    /**
     * The value is not range-checked, so a number with no case of its own runs each switch's
     * default branch.
     */
    public b_2(int mode) {
        this.mode = mode;
    }

    /**
     * The one-argument invoke ignores its argument in every mode.
     */
    @Override
    public void invoke(Object obj) {}

    /**
     * The scheduling failure passed in is neither logged nor rethrown.
     */
    @Override
    public void onScheduled(Exception exc) {}

    /**
     * Every branch makes the same call with this instance, the uri and the map, so the switch does
     * not change what is called; the instance itself is what gets passed on.
     */
    @Override
    public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        switch (this.mode) {
            case 3: {
                return b0_2.a(this, uri, map);
            }
            case 4: {
                return b0_2.a(this, uri, map);
            }
            case 5: {
                return b0_2.a(this, uri, map);
            }
            default: {
                return b0_2.a(this, uri, map);
            }
        }
    }

    /**
     * Mode 0 only logs a cache hit. Every other mode casts the value to Throwable and logs its
     * message, so a non-Throwable passed in those modes throws ClassCastException.
     */
    @Override
    public void accept(Object result) {
        switch (mode) {
        case 0: {
            CachedCampaigns cachedClientsResult = (CachedCampaigns) result;
            Logging.debug("Fetched from cache");
            break;
        }
        default: {
            Throwable throwable = (Throwable) result;
            // If the throwable has no message, StringBuilder appends the text null.
            Logging.error(new StringBuilder("Impression store read fail: ").append(throwable.getMessage()).toString());
            break;
        }
        }
    }

    /**
     * Ignores mode: inflates the locale override layout, shows it in a dialog titled for locale
     * selection, and lists the supported locales using the platform's one-line item layout.
     */
    @Override
    public void onClick(final Context context) {
        final View view = LayoutInflater.from(context).inflate(zenvetec.mobile.magnifier.R.layout.redist_locale_override_dialog, null);
        // show() builds and displays the dialog in one step, and the returned dialog is kept for
        // the item listener.
        final AlertDialog show = new AlertDialog.Builder(context).setTitle("Select locale to override").setView(view).show();
        final ListView listView = (ListView) view.findViewById(zenvetec.mobile.magnifier.R.id.list_view);
        listView.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, DebugPageFragment.supportedLocales));
        // Selection handling sits in LocaleItemClickListener, which receives the inflated view,
        // the context and the shown dialog.
        listView.setOnItemClickListener(new LocaleItemClickListener(view, context, show));
    }

    /**
     * Modes 3, 4 and 5 each return a different factory's array, and every other mode uses the last
     * factory.
     */
    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        switch (this.mode) {
            case 3: {
                return com.applovin.exoplayer2.e.f.d.e();
            }
            case 4: {
                return g.g();
            }
            case 5: {
                return ac_2.e();
            }
            default: {
                return com.applovin.exoplayer2.e.j.a_2.d();
            }
        }
    }

    /**
     * A null value fails checkNotNullParameter with an exception before the type test. Non-Boolean
     * values leave the toggle unchanged.
     */
    @Override
    public void onChange(Context context, Object newValue) {
        Intrinsics.checkNotNullParameter(newValue, "newValue");
        if (newValue instanceof Boolean) {
            DebugSettings.INSTANCE.setDebugToggle7((Boolean) newValue);
        }
    }

    /**
     * Each mode expects its own input type, and the wrong type fails with ClassCastException at
     * the cast.
     */
    @Override
    public Object apply(final Object obj) {
        switch (this.mode) {
            // This mode never returns: it always throws, wrapping the given throwable as the cause
            // of a timeout SynchronizationException.
            case 14: {
                Throwable throwable = (Throwable) obj;
                EventEncoding encoding = EventStore.ENCODING;
                throw new SynchronizationException("Timed out while trying to open db.", throwable);
            }
            case 15: {
                // Returns a Boolean telling whether another row exists, and moving the cursor onto
                // that row is a side effect.
                return ((Cursor) obj).moveToNext();
            }
            // Writes the report as JSON text through the shared encoder into a StringWriter, then
            // returns that text as UTF-8 bytes.
            case 19: {
                CrashReport report = (CrashReport) obj;
                JsonEncoder encoder = ReportJson.ENCODER;
                StringWriter writer = new StringWriter();
                try {
                    encoder.encode(report, writer);
                } catch (IOException e) {}
                return writer.toString().getBytes(Charset.forName("UTF-8"));
            }
            // Discards the throwable and returns the shared fallback instance in its place.
            case 23: {
                Throwable throwable = (Throwable) obj;
                return FallbackValue.INSTANCE;
            }
            case 25: {
                return Flow.fromRunnable((Runnable) obj);
            }
            // Mode 28 and the default both take a String and differ only in which parser receives
            // it.
            case 28: {
                return MediaFileParser.a((String) obj);
            }
            default: {
                return RegistryXmlParser.b((String) obj);
            }
        }
    }

    /**
     * Reads one JSON object field by field: mode 17 builds a report file entry, and any other mode
     * builds a binary image entry. Unknown keys are skipped, so extra fields do not break parsing.
     */
    @Override
    public Object parse(final JsonReader jsonReader) throws IOException {
        switch (this.mode) {
            case 17: {
                JsonEncoder encoder = ReportJson.ENCODER;
                ReportFile.Builder builder = new ReportFile.Builder();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    // The nested negated tests send "filename", "contents" and any other key to
                    // separate branches. Every branch consumes exactly one value, so the reader is
                    // back on a name before the next hasNext.
                    if (!name.equals("filename")) {
                        if (!name.equals("contents")) {
                            jsonReader.skipValue();
                            continue;
                        }
                        // contents is Base64 text without line wraps and is stored as the decoded
                        // raw bytes.
                        byte[] contents = Base64.decode(jsonReader.nextString(), Base64.NO_WRAP);
                        if (contents == null) {
                            throw new NullPointerException("Null contents");
                        }
                        builder.contents = contents;
                        continue;
                    }
                    String filename = jsonReader.nextString();
                    if (filename == null) {
                        throw new NullPointerException("Null filename");
                    }
                    builder.filename = filename;
                }
                // Consumes the closing brace, so the caller's reader ends up just past this
                // object.
                jsonReader.endObject();
                return builder.build();
            }
            default: {
                JsonEncoder encoder = ReportJson.ENCODER;
                BinaryImage.Builder builder = new BinaryImage.Builder();
                jsonReader.beginObject();
                // Keys may appear in any order, and a repeated key overwrites the earlier value on
                // the builder.
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    switch (name) {
                        case "name": {
                            String imageName = jsonReader.nextString();
                            if (imageName == null) {
                                throw new NullPointerException("Null name");
                            }
                            builder.name = imageName;
                            continue;
                        }
                        case "size":
                            // size and baseAddress must be JSON values that nextLong accepts as a
                            // long.
                            builder.size = jsonReader.nextLong();
                            continue;
                        case "uuid": {
                            // uuid arrives as Base64 and is stored as text: the decoded bytes are
                            // read as UTF-8, so "YWJj" becomes "abc".
                            byte[] uuidBytes = Base64.decode(jsonReader.nextString(), Base64.NO_WRAP);
                            builder.uuid = new String(uuidBytes, CrashReport.UTF_8);
                            continue;
                        }
                        case "baseAddress":
                            builder.baseAddress = jsonReader.nextLong();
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
     * Returns the installer's package name with spaces and slashes turned into underscores, so "a
     * b/c" becomes "a_b_c". It returns an empty string when the package manager reports no
     * installer.
     */
    @Override
    public String extract(final Context context) {
        final String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return (installerPackageName != null) ? installerPackageName.replace(' ', '_').replace('/', '_') : "";
    }

    /**
     * Mode 7 rebuilds the object with one factory, and every other mode uses the second.
     */
    @Override
    public com.applovin.exoplayer2.g_2 fromBundle(final Bundle bundle) {
        switch (this.mode) {
            case 7: {
                return com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle);
            }
            default: {
                return com.applovin.exoplayer2.m.b_2.b(bundle);
            }
        }
    }

    /**
     * Mode 0 uses the accelerate curve and every other mode uses overshoot. The curve is looked up
     * by name on each call, and its double result is narrowed to float.
     */
    @Override
    public float getInterpolation(final float n) {
        switch (this.mode) {
            case 0: {
                return (float) Easing.getInterpolator("accelerate").get(n);
            }
            default: {
                return (float) Easing.getInterpolator("overshoot").get(n);
            }
        }
    }

    /**
     * Ignores mode and forwards the cast object and the flags to a static helper.
     */
    @Override
    public void invoke(Object obj, m_2 flags) {
        com.applovin.exoplayer2.a.a_2.i0((com.applovin.exoplayer2.a.b_2) obj, flags);
    }

    /**
     * Logs a write success in every mode.
     */
    @Override
    public void run() {
        Logging.debug("Impression store write success");
    }

    /**
     * Mode 22 returns the negated Boolean, so a null input throws NullPointerException on
     * unboxing. Mode 24 and the default pass the input to static checks.
     */
    @Override
    public boolean test(final Object o) {
        switch (this.mode) {
            case 22: {
                return !((Boolean) o).booleanValue();
            }
            case 24: {
                return BannerModuleInterface.m((Boolean) o);
            }
            default: {
                return UbCache.a((AdMarkup) o);
            }
        }
    }
}
