/*
 * Maps a failure to a short code string by examining the innermost cause of the throwable: its
 * type, fragments of its message, and the class and method of its top stack frame. Checks run in a
 * fixed order and the first match decides, while null means the failure fits none of them. One
 * case ends the process instead of returning.
 */
package unnamed;

import android.os.Build;
import android.os.TransactionTooLargeException;
import android.view.WindowManager;

import com.google.common.base.Throwables;

public final class ExceptionClassifier implements ReasonResolver {
    @Override
    public final String resolveReason(Throwable th) {
        String str;
        // getRootCause follows the cause chain to its last link, so wrapped exceptions are
        // classified by what they wrap.
        Throwable cause = Throwables.getRootCause(th);
        StackTraceElement[] stackTrace = cause.getStackTrace();
        // An empty stack trace leaves this null, and every frame-based check below tests for null
        // first.
        StackTraceElement stackTraceElement = stackTrace.length > 0 ? stackTrace[0] : null;
        // This case calls System.exit(-1), so nothing after it runs and no code is returned.
        if ((cause instanceof IllegalStateException) && cause.getMessage() != null && cause.getMessage().contains("SharedPreferences in credential encrypted storage")) {
            System.exit(-1);
        }
        // A SecurityException whose message names none of these three falls through to the checks
        // below instead of returning here.
        if (cause instanceof SecurityException) {
            String message = cause.getMessage();
            if (message != null) {
                if (message.contains("android.permission.WAKE_LOCK")) {
                    return "RD-394";
                }
                if (message.contains("android.permission.WRITE_SECURE_SETTINGS")) {
                    return "CP-2029";
                }
                if (message.contains("Permission Denial: starting Intent")) {
                    return "RD-1910";
                }
            }
        }
        // In this else-if chain each test also needs a non-null message or frame, and only the
        // first match sets str.
        if ((cause instanceof IllegalStateException) && cause.getMessage() != null && cause.getMessage().contains("IAB helper is not set up")) {
            str = "RD-452";
        } else if ((cause instanceof NullPointerException) && stackTraceElement != null && stackTraceElement.getClassName().contains("PhysicalDisplayAndroid") && stackTraceElement.getMethodName().contains("updateFromDisplay")) {
            str = "ACP-782";
        } else if ((cause instanceof NullPointerException) && cause.getMessage() != null && cause.getMessage().contains("com.rfm.sdk.AdState$AdStateRO.isAdInterstitial()")) {
            str = "RD-544";
        } else if ((cause instanceof WindowManager.BadTokenException) && cause.getMessage() != null && cause.getMessage().contains("Unable to add window -- token android.os.BinderProxy")) {
            // This case and the next return the same code string for two different exception
            // types.
            str = "RD-532";
        } else if ((cause instanceof TransactionTooLargeException) && cause.getMessage() != null && cause.getMessage().contains("data parcel size")) {
            str = "RD-532";
        } else if ((cause instanceof IllegalArgumentException) && cause.getMessage() != null && cause.getMessage().contains("pointerIndex out of range")) {
            str = "CU-418";
        } else if ((cause instanceof NullPointerException) && stackTraceElement != null && stackTraceElement.getClassName().contains("AnimatorSet") && stackTraceElement.getMethodName().contains("start")) {
            str = "CU-1459";
        } else if ((cause instanceof ClassNotFoundException) && cause.getMessage() != null && cause.getMessage().contains("Didn't find class") && cause.getMessage().contains("GeoIpCheckRequestService")) {
            str = "RD-973";
        } else if (((Build.VERSION.SDK_INT == 33 || Build.VERSION.SDK_INT == 32 || Build.VERSION.SDK_INT == 31) && (cause.getClass().getName().contains("CannotDeliverBroadcastException") || cause.getClass().getName().contains("RemoteServiceException"))) && cause.getMessage() != null && cause.getMessage().contains("can't deliver broadcast")) {
            str = "PC-5417";
        } else {
            // Unlike the contains checks above, the class, method and message here must equal
            // these strings exactly.
            if ((cause instanceof IllegalArgumentException) && stackTraceElement != null && "android.view.ViewGroup".equals(stackTraceElement.getClassName()) && "offsetRectBetweenParentAndChild".equals(stackTraceElement.getMethodName())
                    && "parameter must be a descendant of this view".equals(cause.getMessage())) {
                return "CU-1819";
            }
            return null;
        }
        return str;
    }
}
