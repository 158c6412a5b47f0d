/*
 * Maps a throwable to a short reason code by matching its exception type, its message text and, in
 * one case, its top stack frame. It returns null when no rule matches. Mode 0 checks an
 * IllegalStateException about an unregistered camera receiver and a NullPointerException raised in
 * ActivityThread.handleStopActivity. Any other mode checks RuntimeException messages about a bad
 * notification. A null message is treated as an empty string, so the substring checks never
 * receive null.
 */
package unnamed;

import kotlin.text.StringsKt;

import zenvetec.mirror.MirrorApplication;

public final class CrashReasonMapper implements ReasonResolver {


    /**
     * 0 selects the IllegalStateException and NullPointerException rules, and every other value
     * selects the notification rules.
     */
    public final int mode;

    public CrashReasonMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final String resolveReason(Throwable th) {
        int mode = this.mode;
        String reason = null;
        String message2;
        switch (mode) {
            case 0:
                MirrorApplication.Companion holder = MirrorApplication.Companion;
                // Dereferences `th`, so a null throwable fails here with NullPointerException.
                th.getClass();
                String message = th.getMessage();
                if (message == null) {
                    message2 = "";
                }
                else {
                    message2 = message;
                }
                if (th instanceof IllegalStateException) {
                    // Both substrings must be present. The false argument makes the matching
                    // case-sensitive.
                    if (StringsKt.contains(message2, "Receiver not registered", false) && StringsKt.contains(
                            message2, "android.hardware.camera", false
                    )) {
                        reason = "FP-350";
                    }
                } else if (th instanceof NullPointerException) {
                    StackTraceElement[] stackTraceElements = ((NullPointerException) th).getStackTrace();
                    // Needs at least two frames, then checks only the top frame's class and method
                    // names together with the message.
                    if ((stackTraceElements.length > 1) && (StringsKt.contains(
                            stackTraceElements[0].getClassName(), "ActivityThread", false
                    )) && (StringsKt.contains(
                            stackTraceElements[0].getMethodName(), "handleStopActivity", false
                    )) && (StringsKt.contains(
                            message2, "ActivityClientRecord.activity", false
                    ))) {
                        reason = "MG-276";
                    }
                }
                break;
            default:
                holder = MirrorApplication.Companion;
                th.getClass();
                if (th instanceof RuntimeException) {
                    message = th.getMessage();
                    if (message == null) {
                        message2 = "";
                    }
                    else {
                        message2 = message;
                    }
                    // "Bad notification" is required first, and the icon text is tested before the
                    // RemoteViews text. A message containing both therefore yields "FP-692".
                    if (StringsKt.contains(message2, "Bad notification", false)) {
                        if (StringsKt.contains(message2, "Couldn't create icon", false)) {
                            reason = "FP-692";
                        }
                        else if (StringsKt.contains(message2, "Couldn't expand RemoteViews", false)) {
                            reason = "MG-1117";
                        }
                    }
                }
        }
        // Null means none of the rules for this mode matched.
        return reason;
    }
}
