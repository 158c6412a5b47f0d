package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewLookup;

import binding.ViewBindingContract;

import zenvetec.mobile.magnifier.R;

public final class ProgressDialogLayoutBinding implements ViewBindingContract {

    public ProgressDialogLayoutBinding(ConstraintLayout constraintLayout) {
    }

    @NonNull
    public static ProgressDialogLayoutBinding bind(@NonNull View view) {
        // id always holds the view checked last, so the exception names whichever required view
        // was missing.
        int id = R.id.progress;
        if (((ProgressBar) ViewLookup.findChildViewById(R.id.progress, view)) != null) {
            id = com.inmobi.ads.R.id.title;
            if (((TextView) ViewLookup.findChildViewById(com.inmobi.ads.R.id.title, view)) != null) {
                return new ProgressDialogLayoutBinding((ConstraintLayout) view);
            }
        }
        // Reached when either required child is absent, before the root is cast to
        // ConstraintLayout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
