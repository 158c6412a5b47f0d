/*
 * Static helpers that create or configure Notification.CallStyle objects by calling the platform
 * methods directly. Each setter returns the style the platform returns, so calls can be chained.
 * The factories build incoming, ongoing and screening call styles from a caller Person and the
 * PendingIntents for the call's actions. The class is abstract and has only static members, so it
 * acts as a namespace, and callers may use it only where the platform CallStyle API exists.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Person;
import android.graphics.drawable.Icon;

public abstract class CallStyleCompat {

    public static Notification.CallStyle setDeclineButtonColor(
            Notification.CallStyle style, int color) {

        return style.setDeclineButtonColorHint(color);
    }

    public static Notification.CallStyle setVerificationText(
            Notification.CallStyle style, CharSequence verificationText) {

        return style.setVerificationText(verificationText);
    }

    public static Notification.CallStyle setAnswerButtonColor(
            Notification.CallStyle style, int color) {

        return style.setAnswerButtonColorHint(color);
    }

    public static Notification.CallStyle setVerificationIcon(
            Notification.CallStyle style, Icon icon) {

        return style.setVerificationIcon(icon);
    }

    public static Notification.CallStyle createScreeningCallStyle(
            Person caller, PendingIntent declineIntent, PendingIntent answerIntent) {

        // A screening call takes both decline and answer intents, the same shape as the
        // incoming-call factory.
        return Notification.CallStyle.forScreeningCall(caller, declineIntent, answerIntent);
    }

    public static Notification.CallStyle setIsVideo(Notification.CallStyle style, boolean isVideo) {

        return style.setIsVideo(isVideo);
    }

    public static Notification.CallStyle createOngoingCallStyle(
            Person caller, PendingIntent hangUpIntent) {

        // An ongoing call offers only a hang-up action, so a single intent is passed.
        return Notification.CallStyle.forOngoingCall(caller, hangUpIntent);
    }

    public static Notification.CallStyle createIncomingCallStyle(
            Person caller, PendingIntent declineIntent, PendingIntent answerIntent) {

        return Notification.CallStyle.forIncomingCall(caller, declineIntent, answerIntent);
    }
}
