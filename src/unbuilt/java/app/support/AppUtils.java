/*
 * Gathers static helpers used across the app: precondition checks that throw
 * IllegalArgumentException, IllegalStateException, NullPointerException or
 * IndexOutOfBoundsException with formatted messages, MD5 hashing rendered through toHexString and
 * HEX_DIGITS, and reflection lookups that climb superclasses and back the invoke helpers. Other
 * helpers read global holders at call time, such as AdSdkHolder for logging gates,
 * AppServiceLocator for subscription state and RatingHolder for the rating manager, so their
 * results reflect whatever those holders contain at that moment. UI helpers build config objects,
 * spring animations, activity-result launchers and a themed no-internet dialog, and coroutine
 * helpers run blocks in place. The shared INSTANCE also serves as a MapFactory and a
 * ServiceFactory.
 */
package app.support;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.c.a.i_2;
import com.zenrolio.foundation.android.market.GooglePlayAppStore.GooglePlayStoreIntent;
import com.zenrolio.foundation.android.userinteraction.congratulations.CongratulationsConfig;
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig;
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig;
import com.zenrolio.foundation.android.userinteraction.utils.ConfigurationMissingException;
import com.google.android.play.core.internal.zzbx;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.internal.ThreadContextKt;

import zenvetec.mobile.magnifier.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import i.ClickListener;
import xl.ThemeAttributes;
import tm.GetContentContract;
import tm.ContractLauncherWrapper;
import j7.BitmapProcessor;
import h5.DialogCallbacks;
import k4.FragmentHelper;
import g4.DensityBucket;
import g4.ScreenDensity;
import g4.ScreenInfo;
import g4.ScreenLayout;
import g4.ScreenSize;
import d3.AdSdkHolder;
import b3.AppContextHolder;
import x1.AppServiceLocator;
import x1.SubscriptionState;
import zm.RatingSettings;
import rm.RatingHolder;
import rm.RatingManager;
import gm.PurchaseHolder;
import gm.SubscriptionManager;
import z3.NetworkTypeProvider;
import v3.TncManager;
import w3.MultiProcessLogger;
import ub.StringFormatter;
import ai.BuilderFormatter;
import re.MapFactory;
import oc.ServiceFactory;
import oc.ServiceLocator;
import bf.ServiceBinder;
import bf.ServiceKey;

/**
 * Static helpers: argument checks, hashing, reflection, SDK logging, dialogs and configuration builders.
 */
public final class AppUtils implements MapFactory, ServiceFactory {
    public static boolean isActive;
    public static boolean isInitialized;
    /**
     * Static switch read by logInfo and logJsonError; while false, both return without logging
     * anything.
     */
    public static boolean jsBridgeLogEnabled;
    /**
     * The class keeps no instance state, so this one object can serve every caller that needs a
     * MapFactory or ServiceFactory.
     */
    public static final AppUtils INSTANCE = new AppUtils();
    /**
     * Lowercase digits indexed by a nibble value 0..15; every MD5 string this class returns is
     * built from this table.
     */
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    @Override
    public Object construct() {
        // Each call yields a fresh, empty map; ConcurrentHashMap rejects null keys and values, so
        // whoever fills it must not put null.
        return new ConcurrentHashMap();
    }

    public static Field findDeclaredField(Object object, String str) {
        // Starting at the runtime class and walking up means a field declared in a subclass
        // shadows a same-named field in a superclass; the first match wins.
        for (Class cls = object.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(str);
                // setAccessible lets private or protected fields be read; the flag stays on this
                // Field object, which is what the caller receives.
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field;
            } catch (NoSuchFieldException unused) {
            }
        }
        // Reached only once the walk has passed Object and found no field with that name.
        throw new zzbx(String.format("Failed to find a field named %s on an object of instance %s", str, object.getClass().getName()));
    }

    /**
     * Parameter types must match exactly, since getDeclaredMethod does no boxing or widening: a
     * lookup with int.class will not find a method declared with Integer. The search starts at cls
     * itself and climbs superclasses only, so interfaces are never searched.
     */
    public static Method findDeclaredMethod(Class cls, String str, Class... clsArr) {
        for (Class cls2 = cls; cls2 != null; cls2 = cls2.getSuperclass()) {
            try {
                Method declaredMethod = cls2.getDeclaredMethod(str, clsArr);
                if (!declaredMethod.isAccessible()) {
                    declaredMethod.setAccessible(true);
                }
                return declaredMethod;
            } catch (NoSuchMethodException unused) {
            }
        }
        throw new zzbx(String.format("Could not find a method named %s with parameters %s in type %s", str, Arrays.asList(clsArr), cls));
    }

    /**
     * Compares i12 bytes of a, starting at i10, with b, starting at i11. Only the arrays' own
     * bounds are checked, so a range past either end throws ArrayIndexOutOfBoundsException. A
     * count of zero or less returns true.
     */
    public static final boolean regionMatches(byte[] a10, int i10, byte[] b10, int i11, int i12) {
        Intrinsics.checkNotNullParameter(a10, "a");
        Intrinsics.checkNotNullParameter(b10, "b");
        for (int i13 = 0; i13 < i12; i13++) {
            if (a10[i10 + i13] != b10[i11 + i13]) {
                return false;
            }
        }
        return true;
    }

    public static Class wrapPrimitiveClass(Class cls) {
        // Maps each primitive class, including void, to its wrapper, e.g. int.class gives
        // Integer.class; any other class comes back unchanged.
        return cls == Integer.TYPE ? Integer.class : cls == Float.TYPE ? Float.class : cls == Byte.TYPE ? Byte.class : cls == Double.TYPE ? Double.class : cls == Long.TYPE ? Long.class : cls == Character.TYPE ? Character.class : cls == Boolean.TYPE ? Boolean.class : cls == Short.TYPE ? Short.class : cls == Void.TYPE ? Void.class : cls;
    }

    /**
     * The message is formatted only when the check fails, so callers pass a template plus a value
     * rather than a prebuilt string; the long is boxed for the formatter.
     */
    public static void checkArgument(boolean z10, String str, long j10) {
        if (!z10) {
            throw new IllegalArgumentException(StringFormatter.format(str, Long.valueOf(j10)));
        }
    }

    public static void checkArgumentWithInt(boolean z10, String str, int i10) {
        if (!z10) {
            throw new IllegalArgumentException(StringFormatter.format(str, Integer.valueOf(i10)));
        }
    }

    public static void checkArgumentMessage(boolean z10, String str) {
        if (!z10) {
            throw new IllegalArgumentException(str);
        }
    }

    public static void checkArgumentWithObject(boolean z10, String str, Object obj) {
        if (!z10) {
            throw new IllegalArgumentException(StringFormatter.format(str, obj));
        }
    }

    public static void checkArgumentWithTwoObjects(boolean z10, String str, Object obj, Object obj2) {
        if (!z10) {
            throw new IllegalArgumentException(StringFormatter.format(str, obj, obj2));
        }
    }

    /**
     * The valid range is 0 <= index < size. For example, index 3 with size 3 fails with "index (3)
     * must be less than size (3)".
     */
    public static void checkElementIndex(int i10, int i11) {
        String format;
        if (i10 < 0 || i10 >= i11) {
            if (i10 < 0) {
                format = StringFormatter.format("%s (%s) must not be negative", "index", Integer.valueOf(i10));
            } else if (i11 < 0) {
                // Only reached when the index is non-negative, so a negative size is reported as a
                // bad argument rather than a bad index.
                throw new IllegalArgumentException(androidx.camera.camera2.internal.o0_2.h(26, "negative size: ", i11));
            } else {
                format = StringFormatter.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(i10), Integer.valueOf(i11));
            }
            throw new IndexOutOfBoundsException(format);
        }
    }

    /**
     * Unlike checkElementIndex, this accepts index == size: index 3 with size 3 passes, which
     * suits positions that lie between elements.
     */
    public static void checkIndex(int i10, int i11) {
        if (i10 < 0 || i10 > i11) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i10, i11, "index"));
        }
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing the two values is negative if either one is, so both signs are tested at once.
        // Comparing size - offset with byteCount avoids computing offset + byteCount, which could
        // overflow a long. Example: size 10, offset 4, byteCount 7 leaves 6 bytes, and 6 < 7
        // throws.
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(android.support.v4.media.c_2.j("size=", size, " offset=").append(offset)
                    .append(" byteCount=").append(byteCount).toString());
        }
    }

    public static void checkNonNegative(int i10, String str) {
        if (i10 < 0) {
            // The builder is pre-sized to the name plus 40 characters, enough for the fixed text
            // and the number.
            throw new IllegalArgumentException(BuilderFormatter.format(new StringBuilder(str.length() + 40), str, " cannot be negative but was: ", i10));
        }
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    public static void checkNotNullWithMessage(Object obj, Object obj2) {
        if (obj == null) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new NullPointerException(String.valueOf(obj2));
        }
    }

    /**
     * Requires 0 <= start <= end <= size. The checks report the first offender: start before end,
     * and the ordering message only when both are in range. Example: start 5, end 2, size 10 gives
     * "end index (2) must not be less than start index (5)".
     */
    public static void checkPositionIndexes(int i10, int i11, int i12) {
        String outOfBoundsMessage;
        if (i10 < 0 || i11 < i10 || i11 > i12) {
            if (i10 < 0 || i10 > i12) {
                outOfBoundsMessage = outOfBoundsMessage(i10, i12, "start index");
            } else if (i11 < 0 || i11 > i12) {
                outOfBoundsMessage = outOfBoundsMessage(i11, i12, "end index");
            } else {
                outOfBoundsMessage = StringFormatter.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(i11), Integer.valueOf(i10));
            }
            throw new IndexOutOfBoundsException(outOfBoundsMessage);
        }
    }

    public static void checkProvidesNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    public static void checkState(boolean z10, String str) {
        if (!z10) {
            // String.valueOf turns a null message into the text "null".
            throw new IllegalStateException(String.valueOf(str));
        }
    }

    public static void checkStateWithObject(boolean z10, String str, Object obj) {
        if (!z10) {
            throw new IllegalStateException(StringFormatter.format(str, obj));
        }
    }

    /**
     * Returns the lowercase hex MD5 of the whole file, or null on any failure, such as a missing
     * file, a read error or a missing algorithm.
     */
    public static String md5File(File file) {
        FileInputStream fileInputStream = null;
        String hexString;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            if (messageDigest == null) {
                return null;
            }
            fileInputStream = new FileInputStream(file);
            // Reading in 8192-byte chunks keeps memory use fixed whatever the file size.
            byte[] bArr = new byte[8192];
            while (true) {
                int read = fileInputStream.read(bArr, 0, 8192);
                // read returns -1 at end of stream; a zero return also ends the loop.
                if (read <= 0) {
                    break;
                }
                messageDigest.update(bArr, 0, read);
            }
            hexString = toHexString(messageDigest.digest());
        } catch (Throwable th2) {
            // Catching Throwable turns even errors raised while reading into a null result. The
            // stream is closed here because the early return skips the normal close below.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                }
            }
            return null;
        }
        // A failed close after a successful digest is ignored, so the hash is still returned.
        try {
            fileInputStream.close();
        } catch (Exception e) {
        }
        return hexString;
    }

    /**
     * Null or empty input returns null without hashing anything. Text is encoded as UTF-8, so the
     * hash does not depend on the platform charset; the 16 digest bytes become 32 lowercase hex
     * characters.
     */
    public static String md5Hex(String str) {
        try {
            if (str == null || str.length() == 0) {
                return null;
            }
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(str.getBytes("UTF-8"));
            return toHexString(instance.digest());
        } catch (Throwable th2) {
            return null;
        }
    }

    // Murmur3 key mixing step.
    public static int murmurMix(int i10) {
        // Multiplies, rotates left by 15, then multiplies again. Int multiplication wraps on
        // overflow and the mix relies on that; the long-free casts change nothing.
        return (int) (Integer.rotateLeft((int) (i10 * (-862048943)), 15) * 461845907);
    }

    /**
     * Each byte becomes two characters, high nibble first. Masking with 255 turns a signed byte
     * into 0..255, so -1 gives "ff" and 10 gives "0a". The output is always twice the input
     * length, and an empty array gives an empty string.
     */
    public static String toHexString(byte[] bArr) {
        if (bArr == null) {
            throw new NullPointerException("bytes is null");
        }
        int length = bArr.length;
        if (0 + length <= bArr.length) {
            int i11 = length * 2;
            char[] cArr = new char[i11];
            int i10 = 0;
            for (int i12 = 0; i12 < length; i12++) {
                int i13 = bArr[i12 + 0] & 255;
                int i14 = i10 + 1;
                char[] cArr2 = HEX_DIGITS;
                cArr[i10] = cArr2[i13 >> 4];
                i10 = i14 + 1;
                cArr[i14] = cArr2[i13 & 15];
            }
            return new String(cArr, 0, i11);
        }
        throw new IndexOutOfBoundsException();
    }

    /**
     * Builds the text for an index that is negative or greater than size; a negative size is an
     * argument error and throws instead. Example: (7, 5, "start index") gives "start index (7)
     * must not be greater than size (5)".
     */
    public static String outOfBoundsMessage(int i10, int i11, String str) {
        if (i10 < 0) {
            return StringFormatter.format("%s (%s) must not be negative", str, Integer.valueOf(i10));
        }
        if (i11 >= 0) {
            return StringFormatter.format("%s (%s) must not be greater than size (%s)", str, Integer.valueOf(i10), Integer.valueOf(i11));
        }
        throw new IllegalArgumentException(androidx.camera.camera2.internal.o0_2.h(26, "negative size: ", i11));
    }

    /**
     * Returns the largest distance from point (f10, f11) to the four corners of the rectangle from
     * (0, 0) to (f12, f13). Example: the point (0, 0) in a 3 by 4 rectangle has corner distances
     * 0, 3, 5 and 4, so the result is 5. Strict comparisons let ties fall through to a later
     * corner with the same value, so the maximum is still returned.
     */
    public static float maxDistanceToCorner(float f10, float f11, float f12, float f13) {
        float f14 = 0.0f - f10;
        float f15 = 0.0f - f11;
        float f16 = (float) Math.hypot(f14, f15);
        float f17 = f12 - f10;
        float f18 = (float) Math.hypot(f17, f15);
        float f19 = f13 - f11;
        float f20 = (float) Math.hypot(f17, f19);
        float f21 = (float) Math.hypot(f14, f19);
        if (f16 > f18 && f16 > f20 && f16 > f21) {
            return f16;
        }
        if (f18 > f20 && f18 > f21) {
            return f18;
        }
        return f20 > f21 ? f20 : f21;
    }

    public static boolean isNonSafeMethod(String str) {
        // Case-sensitive: "get" counts as non-safe, because only the exact uppercase names are
        // excluded.
        return !str.equals("GET") && !str.equals("HEAD");
    }

    public static boolean hasRequestBody(String str) {
        // An exact, case-sensitive match on five names; every other value, including GET, HEAD and
        // lowercase "post", returns false.
        return str.equals("POST") || str.equals("PATCH") || str.equals("PUT") || str.equals("DELETE") || str.equals("MOVE");
    }

    public static boolean isNotUtf8ContinuationByte(byte b10) {
        // Bytes are signed here. UTF-8 continuation bytes 0x80..0xBF are -128..-65, so any value
        // above -65 is an ASCII or lead byte.
        return b10 > -65;
    }

    /**
     * Looks up a static isDexOptNeeded(String) on cls or its superclasses and calls it with a null
     * receiver. A failed lookup surfaces unwrapped from findDeclaredMethod, while invocation
     * errors and a non-Boolean result are wrapped with the method and type names.
     */
    public static Object invokeDexOptCheck(Class cls, String str) {
        Class[] clsArr = {String.class};
        Method method = findDeclaredMethod(cls, "isDexOptNeeded", clsArr);
        try {
            return Boolean.class.cast(method.invoke(null, str));
        } catch (Exception e) {
            throw new zzbx(String.format("Failed to invoke static method %s on type %s", "isDexOptNeeded", cls), e);
        }
    }

    /**
     * The parameter types cls, cls2 and cls3 select the overload, and the values arrayList, file
     * and arrayList2 are passed in that order, so each value must fit its paired type. The result
     * must be an Object[] or null; any other type fails the cast inside the try and is reported as
     * an invocation failure.
     */
    public static Object invokeMethodWithArgs(Object object, String str, Class cls, ArrayList arrayList, Class cls2, File file, Class cls3, ArrayList arrayList2) {
        Class[] clsArr = {cls, cls2, cls3};
        Method method = findDeclaredMethod(object.getClass(), str, clsArr);
        try {
            return Object[].class.cast(method.invoke(object, arrayList, file, arrayList2));
        } catch (Exception e) {
            throw new zzbx(String.format("Failed to invoke method %s on an object of type %s", str, object.getClass()), e);
        }
    }

    /**
     * Same pattern with a single argument: cls2 selects the overload, serializable is passed, and
     * cls is the expected result type.
     */
    public static Object invokeMethodCast(Object object, String str, Class cls, Class cls2, Serializable serializable) {
        Class[] clsArr = {cls2};
        Method method = findDeclaredMethod(object.getClass(), str, clsArr);
        try {
            return cls.cast(method.invoke(object, serializable));
        } catch (Exception e) {
            throw new zzbx(String.format("Failed to invoke method %s on an object of type %s", str, object.getClass()), e);
        }
    }

    /**
     * Keeps one SpringAnimation per view and property, creating it on first use and reusing it
     * afterwards. Every call resets damping to 1.0 and stiffness to 500, overwriting any spring
     * settings a caller made earlier.
     */
    public static SpringAnimation springAnimation(View view, DynamicAnimation.ViewProperty viewProperty) {
        try {
            int i10;
            if (Intrinsics.areEqual(viewProperty, DynamicAnimation.TRANSLATION_X)) {
                i10 = R.id.translation_x;
            } else if (Intrinsics.areEqual(viewProperty, DynamicAnimation.TRANSLATION_Y)) {
                i10 = R.id.translation_y;
            } else if (Intrinsics.areEqual(viewProperty, DynamicAnimation.TRANSLATION_Z)) {
                i10 = R.id.translation_z;
            } else if (Intrinsics.areEqual(viewProperty, DynamicAnimation.SCALE_X)) {
                i10 = R.id.scale_x;
            } else if (Intrinsics.areEqual(viewProperty, DynamicAnimation.SCALE_Y)) {
                i10 = R.id.scale_y;
            } else if (Intrinsics.areEqual(viewProperty, DynamicAnimation.ROTATION)) {
                i10 = R.id.rotation;
            } else if (Intrinsics.areEqual(viewProperty, DynamicAnimation.ROTATION_X)) {
                i10 = R.id.rotation_x;
            } else if (Intrinsics.areEqual(viewProperty, DynamicAnimation.ROTATION_Y)) {
                i10 = R.id.rotation_y;
            } else if (Intrinsics.areEqual(viewProperty, DynamicAnimation.X)) {
                i10 = R.id.x;
            } else if (Intrinsics.areEqual(viewProperty, DynamicAnimation.Y)) {
                i10 = R.id.y;
            } else if (Intrinsics.areEqual(viewProperty, DynamicAnimation.Z)) {
                i10 = R.id.z;
            } else if (Intrinsics.areEqual(viewProperty, DynamicAnimation.ALPHA)) {
                i10 = R.id.alpha;
            } else if (Intrinsics.areEqual(viewProperty, DynamicAnimation.SCROLL_X)) {
                i10 = R.id.scroll_x;
            } else if (Intrinsics.areEqual(viewProperty, DynamicAnimation.SCROLL_Y)) {
                i10 = R.id.scroll_y;
            } else {
                // IllegalAccessException is a checked exception; the outer catch passes it through
                // rethrow, so the signature does not have to declare it.
                throw new IllegalAccessException("Unknown ViewProperty: " + viewProperty);
            }
            // The animation is cached on the view under a per-property tag.
            Object tag = view.getTag(i10);
            SpringAnimation springAnimation = tag instanceof SpringAnimation ? (SpringAnimation) tag : null;
            if (springAnimation == null) {
                springAnimation = new SpringAnimation(view, viewProperty);
                view.setTag(i10, springAnimation);
            }
            // An animation may lack a spring, and adding one here guarantees that getSpring below
            // returns non-null.
            if (springAnimation.getSpring() == null) {
                springAnimation.setSpring(new SpringForce());
            }
            SpringForce spring = springAnimation.getSpring();
            Intrinsics.checkExpressionValueIsNotNull(spring, "spring");
            spring.setDampingRatio(1.0f);
            spring.setStiffness(500.0f);
            return springAnimation;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs block immediately on the current thread, with receiver and coroutine as its arguments,
     * instead of scheduling it. An exception thrown by block is wrapped in xl.w_2, so it follows
     * the same path as a returned value. A suspension marker from block is returned unchanged;
     * anything else is passed to coroutine.K.
     */
    public static final Object startUndispatchedOrReturn(cm.w_2 coroutine, cm.w_2 receiver, Function2 block) {
        try {
            Object result;
            try {
                jl.g0_2.c(2, block);
                result = block.invoke(receiver, coroutine);
            } catch (Throwable th2) {
                result = new xl.w_2(th2, false, 2, null);
            }
            Object outcome = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result != outcome) {
                Object state = coroutine.K(result);
                // When K returns xl.s1_2.b, the method reports COROUTINE_SUSPENDED. When it
                // returns an xl.w_2, the throwable stored in it is rethrown. Any other state goes
                // through xl.s1_2.a and is returned.
                if (state != xl.s1_2.b) {
                    if (state instanceof xl.w_2) {
                        throw ((xl.w_2) state).a;
                    }
                    outcome = xl.s1_2.a(state);
                }
            }
            return outcome;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * The subscription and trial flags are read at call time, so the config is a snapshot; build a
     * new one after either changes. Builder values are copied positionally into the constructor,
     * so the argument order must match, and the final argument is null.
     */
    public static final CongratulationsConfig createCongratulationsConfig() {
        boolean isSubscribed = SubscriptionManager.instance.isSubscribed();
        boolean isTrialActive = SubscriptionManager.instance.isTrialActive();
        xk.g0_2 features = xk.g0_2.c;
        CongratulationsConfig.a_2 builder = new CongratulationsConfig.a_2();
        builder.a = R.string.welcome_to_magnifier_pro;
        builder.b = R.string.congratulations_subscription_desc;
        builder.c = R.string.congratulations_button;
        builder.d = R.drawable.congratulations_pro_image;
        builder.e = R.style.Theme_Magnifier_Congratulations;
        builder.f = features;
        builder.g = true;
        builder.h = true;
        builder.i = false;
        builder.j = isSubscribed;
        builder.k = isTrialActive;
        return new CongratulationsConfig(builder.a, builder.b, builder.c, builder.d, builder.e, builder.f, builder.g, builder.h, builder.i, builder.j, builder.k, null);
    }

    /**
     * Creates the shared RatingManager on the first call and stores it in RatingHolder, so later
     * calls reuse it.
     */
    public static final RatingConfig createRatingConfig(ContextWrapper contextWrapper, RatingSettings ratingSettings, boolean z10, List list) {
        Intrinsics.checkNotNullParameter(contextWrapper, "context");
        Intrinsics.checkNotNullParameter(list, "emailParams");
        if (RatingHolder.manager == null) {
            RatingHolder.manager = new RatingManager();
        }
        // getClass() throws NullPointerException when the manager has no settings object, so that
        // case fails here before any config is built.
        RatingHolder.manager.settings.getClass();
        GooglePlayStoreIntent storeIntent = new GooglePlayStoreIntent(contextWrapper);
        // The purchase config is attached only when z10 is true; otherwise the rating config
        // receives null.
        PurchaseConfig purchaseConfig = z10 ? PurchaseHolder.purchaseConfig : null;
        RatingConfig.a_2 builder = new RatingConfig.a_2(storeIntent);
        builder.b = R.style.Theme_Rating_Mirror;
        builder.c = purchaseConfig;
        builder.d = false;
        builder.e = false;
        builder.f = 6;
        builder.g = list;
        builder.h = 4;
        builder.i = false;
        builder.j = 3;
        builder.k = false;
        builder.l = false;
        builder.m = false;
        builder.n = false;
        builder.o = false;
        RatingConfig ratingConfig = new RatingConfig(builder.a, builder.b, builder.c, builder.d, builder.e, builder.f, builder.g, builder.h, builder.i, builder.j, builder.k, builder.l,
                builder.m, builder.n, builder.o);
        // ratingSettings is assigned after construction because the constructor does not take it;
        // it is not null-checked.
        ratingConfig.s = ratingSettings;
        return ratingConfig;
    }

    /**
     * The Activity Result API requires registration before the caller reaches the STARTED state,
     * so call this while the caller is being created. The returned launcher takes a permission
     * string, and callback receives the outcome.
     */
    public static final ActivityResultLauncher registerPermissionRequest(ActivityResultCaller caller, Function1 callback) {
        Intrinsics.checkNotNullParameter(caller, "<this>");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ActivityResultLauncher launcher = caller.registerForActivityResult(new ContractLauncherWrapper(new ActivityResultContracts.RequestPermission()),
                new androidx.activity.result.b_2(callback, 1));
        // Throws if registration returned null, so callers can rely on a non-null launcher.
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026ission()), callback\n    )");
        return launcher;
    }

    /**
     * Follows the same registration rule as registerPermissionRequest but uses GetContentContract;
     * callback is not null-checked here.
     */
    public static final ActivityResultLauncher registerContentRequest(ActivityResultCaller caller, Function1 callback) {
        Intrinsics.checkNotNullParameter(caller, "<this>");
        ActivityResultLauncher launcher = caller.registerForActivityResult(new ContractLauncherWrapper(new GetContentContract()),
                new androidx.navigation.dynamicfeatures.fragment.ui.a_2(callback, 1));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026ntract()), callback\n    )");
        return launcher;
    }

    public static final void throwConfigurationMissing(Class cls) {
        // Always throws. The message names the interface by its simple name, telling the reader
        // which interface the Application class could implement to supply the configuration.
        throw new ConfigurationMissingException(android.support.v4.media.b_2.l("No configuration was provided. Either pass it directly or make your Application class implement ")
                .append(cls.getSimpleName()).append(" interface").toString());
    }

    /**
     * Adds i10 only when the AdSdkHolder logger exists, its h() check passes and a counter is
     * given; otherwise the call does nothing. getAndAdd keeps concurrent additions from losing
     * counts.
     */
    public static void addToCounter(AtomicLong atomicLong, int i10) {
        i_2 adLogger = AdSdkHolder.get().logger;
        if (adLogger != null && adLogger.h() && atomicLong != null) {
            atomicLong.getAndAdd(i10);
        }
    }

    /**
     * Flag 10 combines Base64.URL_SAFE (8) and NO_WRAP (2), matching base64Encode, so '-' and '_'
     * stand in for '+' and '/'. Null or empty input gives an empty string, and malformed input
     * makes Base64.decode throw IllegalArgumentException. The decoded bytes become a string in the
     * platform default charset.
     */
    public static String base64Decode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return new String(Base64.decode(str, 10));
    }

    /**
     * Pairs with base64Decode: both use flag 10 and the default charset. No line breaks are added,
     * so the output fits on a single line.
     */
    public static String base64Encode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return Base64.encodeToString(str.getBytes(), 10);
    }

    /**
     * Returns null until a SubscriptionState has been registered in AppServiceLocator.
     */
    public static Context getAppContext() {
        if (AppServiceLocator.getInstance().subscriptionState == null) {
            return null;
        }
        return AppServiceLocator.getInstance().subscriptionState.getContext();
    }

    public static int getNetworkType(Context context) {
        return NetworkTypeProvider.getNetworkType(context, 60000L);
    }

    public static final ScreenInfo getScreenInfo(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(displayMetrics, "resources.displayMetrics");
        // Dp values divide by the system density from Resources.getSystem(), not the context's
        // density, so a context with an overridden density still gets dp on the system scale.
        // Example: 1080 px at density 2.625 gives about 411.4 dp.
        ScreenSize screenSize = new ScreenSize(displayMetrics.widthPixels, displayMetrics.widthPixels / Resources.getSystem().getDisplayMetrics().density);
        DisplayMetrics displayMetrics2 = context.getResources().getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(displayMetrics2, "resources.displayMetrics");
        ScreenSize screenSize2 = new ScreenSize(displayMetrics2.heightPixels, displayMetrics2.heightPixels / Resources.getSystem().getDisplayMetrics().density);
        Configuration configuration = context.getResources().getConfiguration();
        Intrinsics.checkNotNullExpressionValue(configuration, "resources.configuration");
        int i10 = configuration.screenLayout;
        ScreenLayout[] values = ScreenLayout.values();
        int length = values.length;
        int i11 = 0;
        ScreenLayout screenLayout = null;
        while (true) {
            if (i11 >= length) {
                break;
            }
            ScreenLayout screenLayout2 = values[i11];
            // Only the low four bits of screenLayout, the size class, are compared with each
            // ScreenLayout mask; a value with no matching constant falls back to UNDEFINED.
            if (screenLayout2.mask == (i10 & 15)) {
                screenLayout = screenLayout2;
                break;
            }
            i11++;
        }
        if (screenLayout == null) {
            screenLayout = ScreenLayout.UNDEFINED;
        }
        DisplayMetrics displayMetrics3 = context.getResources().getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(displayMetrics3, "resources.displayMetrics");
        int i12 = displayMetrics3.densityDpi;
        DensityBucket[] values2 = DensityBucket.values();
        int length2 = values2.length;
        DensityBucket densityBucket = null;
        int i13 = 0;
        while (true) {
            if (i13 >= length2) {
                break;
            }
            DensityBucket densityBucket2 = values2[i13];
            // densityDpi must equal a bucket's dpi exactly; any density between bucket values maps
            // to UNDEFINED.
            if (densityBucket2.dpi == i12) {
                densityBucket = densityBucket2;
                break;
            }
            i13++;
        }
        if (densityBucket == null) {
            densityBucket = DensityBucket.UNDEFINED;
        }
        DisplayMetrics displayMetrics4 = context.getResources().getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(displayMetrics4, "resources.displayMetrics");
        ScreenDensity screenDensity = new ScreenDensity(displayMetrics4.density, displayMetrics4.scaledDensity);
        Configuration configuration2 = context.getResources().getConfiguration();
        Intrinsics.checkNotNullExpressionValue(configuration2, "resources.configuration");
        int i14 = configuration2.smallestScreenWidthDp;
        DisplayMetrics displayMetrics5 = context.getResources().getDisplayMetrics();
        Intrinsics.checkNotNullExpressionValue(displayMetrics5, "resources.displayMetrics");
        // The aspect ratio is the long side over the short side, so it is at least 1 in either
        // orientation: 1080 by 2400 gives about 2.22.
        return new ScreenInfo(screenSize, screenSize2, screenLayout, densityBucket, screenDensity, i14, (float) Math.max(displayMetrics5.widthPixels, displayMetrics5.heightPixels) / Math.min(displayMetrics5.widthPixels, displayMetrics5.heightPixels));
    }

    public static boolean hasPermission(String str) {
        Context context = AppContextHolder.context;
        // Returns false when no app context is stored; 0 is PackageManager.PERMISSION_GRANTED, and
        // checkCallingOrSelfPermission passes if either this process or the calling process holds
        // the permission.
        return context != null && context.checkCallingOrSelfPermission(str) == 0;
    }

    public static boolean isPremiumActive() {
        SubscriptionState subscriptionState = AppServiceLocator.getInstance().subscriptionState;
        if (subscriptionState == null) {
            return false;
        }
        // Only status 1 counts as active; when no state is registered, the method returns false.
        return subscriptionState.getStatus() == 1;
    }

    public static boolean isWifiConnected(Context context) {
        return getNetworkType(context) == 4;
    }

    /**
     * Logs only when the AdSdkHolder logger exists and its b() check passes. The tag is the
     * logger's c() prefix plus "log", with a null prefix treated as empty. Any exception,
     * including one from the holder lookup, is printed and swallowed, so logging never breaks the
     * caller.
     */
    public static void logDebug(String str) {
        try {
            i_2 adLogger = AdSdkHolder.get().logger;
            if (adLogger != null && adLogger.b()) {
                String prefix = adLogger.c();
                if (prefix == null) {
                    prefix = "";
                }
                Log.d(prefix + "log", str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same gating as logDebug, but appends str to the tag: prefix "ab" with str "_net"
     * gives the tag "ablog_net".
     */
    public static void logDebugWithTag(String str, String str2) {
        try {
            i_2 adLogger = AdSdkHolder.get().logger;
            if (adLogger != null && adLogger.b()) {
                String prefix = adLogger.c();
                if (prefix == null) {
                    prefix = "";
                }
                Log.d(prefix + "log" + str, str2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logInfo(String str) {
        if (jsBridgeLogEnabled) {
            Log.i("JsBridge2", str);
        }
    }

    /**
     * Logs twice: once with the throwable attached, and once with the full stack trace written out
     * as text.
     */
    public static void logJsonError(String str, JSONException jSONException) {
        if (jsBridgeLogEnabled) {
            Log.e("JsBridge2", str, jSONException);
            Log.e("JsBridge2", "Stacktrace: " + Log.getStackTraceString(jSONException));
        }
    }

    /**
     * Logs a fixed message under the tag prefix + "log" + "log_show_save", with the same gating as
     * logDebug.
     */
    public static void logSaveError() {
        try {
            i_2 adLogger = AdSdkHolder.get().logger;
            if (adLogger != null && adLogger.b()) {
                String prefix = adLogger.c();
                if (prefix == null) {
                    prefix = "";
                }
                Log.e(prefix + "log" + "log_show_save", "save error");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same gating and tag as logDebug, at warning level.
     */
    public static void logWarning(String str) {
        try {
            i_2 adLogger = AdSdkHolder.get().logger;
            if (adLogger != null && adLogger.b()) {
                String prefix = adLogger.c();
                if (prefix == null) {
                    prefix = "";
                }
                Log.w(prefix + "log", str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Behaves exactly like logWarning.
     */
    public static void logWarningMessage(String str) {
        try {
            i_2 adLogger = AdSdkHolder.get().logger;
            if (adLogger != null && adLogger.b()) {
                String prefix = adLogger.c();
                if (prefix == null) {
                    prefix = "";
                }
                Log.w(prefix + "log", str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The warning-level counterpart of logDebugWithTag.
     */
    public static void logWarningWithTag(String str, String str2) {
        try {
            i_2 adLogger = AdSdkHolder.get().logger;
            if (adLogger != null && adLogger.b()) {
                String prefix = adLogger.c();
                if (prefix == null) {
                    prefix = "";
                }
                Log.w(prefix + "log" + str, str2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when "variants" is absent or not an array, and an empty list when the array is
     * empty, so callers can tell the two cases apart. Entries that are not objects are skipped,
     * and the remaining entries keep their order.
     */
    public static ArrayList parseVariants(JSONObject jSONObject) {
        JSONArray optJSONArray = jSONObject.optJSONArray("variants");
        if (optJSONArray == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (int i10 = 0; i10 < optJSONArray.length(); i10++) {
            JSONObject optJSONObject = optJSONArray.optJSONObject(i10);
            if (optJSONObject != null) {
                // A missing "document" falls back to VariantParser.DEFAULT's key before parsing.
                String optString = optJSONObject.optString("document", VariantParser.DEFAULT.key);
                VariantBundle variantBundle = new VariantBundle(VariantParser.parse(optString));
                // optInt gives 0 when id or version is missing or not numeric.
                variantBundle.id = optJSONObject.optInt("id");
                variantBundle.version = optJSONObject.optInt("version");
                JSONArray optJSONArray2 = optJSONObject.optJSONArray("items");
                if (optJSONArray2 != null) {
                    for (int i11 = 0; i11 < optJSONArray2.length(); i11++) {
                        JSONObject optJSONObject2 = optJSONArray2.optJSONObject(i11);
                        if (optJSONObject2 != null) {
                            String optString2 = optJSONObject2.optString("name", null);
                            // Items without a "name" string are dropped, because the name is the
                            // key they are stored under.
                            if (optString2 != null) {
                                variantBundle.items.put(optString2, new VariantItem(optJSONObject2));
                            }
                        }
                    }
                }
                arrayList.add(variantBundle);
            }
        }
        return arrayList;
    }

    /**
     * Saves str under the key "tnc_config" + i10 (i10 = 2 gives "tnc_config2") through the
     * listener registered for that index. Nothing is saved when no listener is set, and every
     * exception is swallowed; the log line is written before the save, whether or not the save
     * succeeds.
     */
    public static void saveTncConfig(Context context, String str, int i10) {
        try {
            Map map = new LinkedHashMap();
            map.put("tnc_config" + i10, str);
            MultiProcessLogger.log("MultiProcessFileUtils", "saveData = " + str);
            // getClass() throws if getInstance() returned null, and the catch below then ends the
            // call without an error.
            TncManager.getInstance().getClass();
            if (TncManager.getConfig(i10).listener != null) {
                TncManager.getInstance().getClass();
                TncManager.getConfig(i10).listener.save(context, map);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Installs obj2 into the thread context for coroutineContext, runs block with obj and a frame
     * wrapping continuation, and restores the previous context in finally, so it is undone even if
     * block throws. The result, including COROUTINE_SUSPENDED, is returned unchanged.
     */
    public static final Object withThreadContextAndRun(CoroutineContext coroutineContext, Object obj, Object obj2, Function2 block, Continuation continuation) {
        Object obj3 = ThreadContextKt.updateThreadContext(coroutineContext, obj2);
        Object result;
        try {
            bm.t_2 frame = new bm.t_2<>(continuation, coroutineContext);
            jl.g0_2.c(2, block);
            result = block.invoke(obj, frame);
        } finally {
            ThreadContextKt.restoreThreadContext(coroutineContext, obj3);
        }
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            Intrinsics.checkNotNullParameter(continuation, "frame");
        }
        return result;
    }

    public static final Object processBitmapAsync(float f10, Bitmap bitmap, Continuation continuation) {
        // Passes a BitmapProcessor built from f10 and bitmap, along with the caller's
        // continuation, to xl.g.h, and returns whatever that call returns.
        return xl.g.h(xl.s0_2.a, new BitmapProcessor(f10, bitmap, null), continuation);
    }

    public static final int findSegmentIndex(jo.y_2 segmentedBytes, int i10) {
        Intrinsics.checkNotNullParameter(segmentedBytes, "$this$segment");
        int[] directory = segmentedBytes.i;
        // Searching for i10 + 1 and taking the insertion point on a miss selects the first entry
        // whose value exceeds i10. Example: with values {3, 7, 10}, i10 = 5 searches for 6 and
        // misses with insertion point 1, giving 1; i10 = 6 finds 7 at index 1, also giving 1; i10
        // = 7 gives 2.
        int target = i10 + 1;
        int low = 0;
        // The search covers indexes 0 through h.length - 1 of i.
        int size = segmentedBytes.h.length;
        Intrinsics.checkNotNullParameter(directory, "$this$binarySearch");
        int high = size - 1;
        while (true) {
            int index;
            if (low <= high) {
                // The unsigned shift keeps the midpoint correct even when low + high overflows an
                // int.
                index = (low + high) >>> 1;
                int midValue = directory[index];
                if (midValue < target) {
                    low = index + 1;
                    continue;
                }
                if (midValue > target) {
                    high = index - 1;
                    continue;
                }
            } else {
                index = -low - 1;
            }
            // A miss is encoded as -(insertion point) - 1.
            return index < 0 ? ~index : index;
        }
    }

    /**
     * Bits in flags override the arguments: 4 swaps in Theme_Dialog_NoInternet, 16 forces
     * showCancel to false, 32 forces isCancelable to false, and 64 drops the dismiss listener.
     * Example: flags 20 uses the default theme and removes the cancel option, but keeps the passed
     * cancelability and listener.
     */
    public static void showNoInternetDialog(Context context, int themeResId, boolean showCancel, boolean isCancelable, DialogInterface.OnDismissListener listener, int flags) {
        int themeResId2 = (flags & 4) != 0 ? R.style.Theme_Dialog_NoInternet : themeResId;
        boolean z = (flags & 16) != 0 ? false : showCancel;
        boolean z10 = (flags & 32) != 0 ? false : isCancelable;
        DialogInterface.OnDismissListener onDismissListener = (flags & 64) != 0 ? null : listener;
        Intrinsics.checkNotNullParameter(context, "context");
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // Setting uiMode to 16 selects UI_MODE_NIGHT_NO and clears the type bits, so the dialog
        // always uses day resources whatever the system setting is.
        configuration.uiMode = 16;
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, themeResId2);
        contextThemeWrapper.applyOverrideConfiguration(configuration);
        LayoutInflater from = LayoutInflater.from(contextThemeWrapper);
        Intrinsics.checkNotNullExpressionValue(from, "from(this)");
        View inflate = from.inflate(R.layout.dialog_no_internet, null);
        ((TextView) inflate.findViewById(androidx.media.R.id.text)).setText(R.string.localization_upgrade_error_cannot_connect_to_store);
        // The corner size and the colorSurface fill come from the themed wrapper, so they follow
        // the chosen dialog theme.
        gb.g shapeDrawable = new gb.g(new gb.k_2().g(new gb.a_2(ThemeAttributes.getDimension(contextThemeWrapper, R.attr.noInternetDialogCornerSize))));
        shapeDrawable.o(ThemeAttributes.getColor(contextThemeWrapper, R.attr.colorSurface));
        DialogCallbacks dialogCallbacks = new DialogCallbacks();
        // DialogCallbacks receives the values after the flag overrides, not the raw arguments.
        dialogCallbacks.configure(z, z10);
        va.b_2 dialogBuilder = new va.b_2(contextThemeWrapper).setView(inflate).setOnDismissListener(onDismissListener);
        dialogBuilder.a = shapeDrawable;
        AlertDialog show = dialogBuilder.show();
        // The close listener is attached after show() because it needs the AlertDialog that show()
        // returns.
        inflate.findViewById(R.id.close_button).setOnClickListener(new ClickListener(2, dialogCallbacks, show));
    }

    public static final FragmentHelper createFragmentHelper(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        // The fragment is only null-checked; a new helper is created on each call and is not given
        // the fragment.
        return new FragmentHelper();
    }

    @Override
    public Object createService(ServiceLocator serviceLocator) {
        // Looks up a ServiceKey from the locator on every call and wraps it in a new
        // ServiceBinder.
        return new ServiceBinder(serviceLocator.get(ServiceKey.class));
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th2) throws T {
        // The cast to T is erased, so nothing is checked at runtime. Declaring a RuntimeException
        // return lets callers write throw rethrow(x), so the compiler sees that path end.
        throw (T) th2;
    }
}
