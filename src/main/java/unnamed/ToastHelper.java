/*
 * Builds a short tap-to-focus toast without showing it, and centres its message text horizontally
 * when the toast's view is available.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import zenvetec.mobile.magnifier.R;

public class ToastHelper {

	public static Toast makeFocusToast(Context aContext) {
		Toast toast = Toast.makeText(aContext, R.string.tap_to_focus_toast, Toast.LENGTH_SHORT);
		View view = toast.getView();
		// getView can return null, in which case the toast is returned without centring.
		if (view != null) {
			View message = view.findViewById(android.R.id.message);
			if (message != null) {
				((TextView) message).setGravity(Gravity.CENTER_HORIZONTAL);
			}
		}
		return toast;
	}
}
