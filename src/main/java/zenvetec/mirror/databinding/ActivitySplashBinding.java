/*
 * Typed view binding for the splash layout, holding its root ConstraintLayout, two TextViews and a
 * Guideline. The inflate overloads inflate the layout and pass the view to bind, which finds each
 * child by ID and throws as soon as one is absent.
 */
package zenvetec.mirror.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zenvetec.mobile.magnifier.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView mainTitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final Guideline titleLevel;

    private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mainTitle, @NonNull TextView title, @NonNull Guideline titleLevel) {
        this.rootView = rootView;
        this.mainTitle = mainTitle;
        this.title = title;
        this.titleLevel = titleLevel;
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View view) {
        // id is set to each view's ID just before that view's lookup, so the exception names the
        // first view that was not found. A layout missing main_title reports main_title.
        int id = R.id.main_title;
        TextView mainTitle = (TextView) ViewBindings.findChildViewById(view, R.id.main_title);
        if (mainTitle != null) {
            id = androidx.media.R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(view, androidx.media.R.id.title);
            if (title != null) {
                id = R.id.title_level;
                Guideline guideline = ViewBindings.findChildViewById(view, R.id.title_level);
                if (guideline != null) {
                    // The root view itself is cast to ConstraintLayout, so bind needs a view whose
                    // root is that type.
                    return new ActivitySplashBinding((ConstraintLayout) view, mainTitle, title, guideline);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always inflates with attach set to false, so layout params come from viewGroup but the
        // view is not attached. When attachToParent is true the view is added by hand, which needs
        // a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.activity_splash, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
