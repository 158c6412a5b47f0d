/*
 * Shows a consent form, then uses reflection to find the form's dialog and restyle its window edge
 * to edge. It gives the window transparent status and navigation bars and light bar icons. If the
 * dialog or its window cannot be reached, the form stays shown with its default styling.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.ump.ConsentForm;

import java.lang.reflect.Field;

public abstract class ConsentFormHelper {
    public static final void showConsentForm(ConsentForm consentForm, Activity activity, ConsentFormCallback callback) {
        consentForm.getClass();
        activity.getClass();
        consentForm.show(activity, new ConsentDismissListener(callback, 1));
        Window window = null;
        try {
            // The dialog of the shown form is only reachable through its private field
            Field[] declaredFields = consentForm.getClass().getDeclaredFields();
            declaredFields.getClass();
            Field field = null;
            int length = declaredFields.length;
            int i = 0;
            // Stops at the first field in the returned array whose type is Dialog or a subclass of
            // it.
            while (true) {
                if (i >= length) {
                    break;
                }
                Field candidate = declaredFields[i];
                if (Dialog.class.isAssignableFrom(candidate.getType())) {
                    field = candidate;
                    break;
                }
                i++;
            }
            Object obj = null;
            if (field != null) {
                field.setAccessible(true);
                obj = field.get(consentForm);
            }
            Dialog dialog = obj instanceof Dialog ? (Dialog) obj : null;
            if (dialog != null) {
                window = dialog.getWindow();
            }
        } catch (Throwable unused) {
        }
        // Any reflection failure, such as no matching field or denied access, leaves window null,
        // so the method returns after the form is already on screen.
        if (window == null) {
            return;
        }
        // Integer.MIN_VALUE is the top-bit flag FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which lets the
        // window paint behind the bars so the transparent colours below take effect.
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        View decorView = window.getDecorView();
        decorView.getClass();
        // Passing false to both setters asks for light bar icons instead of dark ones.
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
        controller.setAppearanceLightStatusBars(false);
        controller.setAppearanceLightNavigationBars(false);
        // Asks for insets to be applied again, so views re-read them after the flag and bar
        // colours changed.
        window.getDecorView().requestApplyInsets();
    }
}
