/*
 * Checks the vibration-and-sound onboarding page for nine required children before wrapping its
 * root ConstraintLayout. The order is header animation, header text, item container, a note image,
 * scroll view, the sound item, title text, a guideline and the vibration item. The chain is deeper
 * than the other onboarding pages because the page carries two OnboardingItem entries and an
 * image. Failure at any step ends bind with an exception naming that view.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

import zenvetec.mirror.view.custom.OnboardingItem;
import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

public final class PageVibrationSoundBinding implements ViewBinding {

    /**
     * The only reference kept; views confirmed during bind are not stored.
     */
    private final ConstraintLayout rootView;

    public PageVibrationSoundBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Because each test nests inside the last, id reaches a later value only after every earlier
     * view is found. For example, R.id.vibration_item is searched for only after the other eight
     * succeed. If it is then missing, id still holds R.id.vibration_item when control leaves the
     * ifs, and the exception reports it.
     */
    public static PageVibrationSoundBinding bind(View rootView) {
        int id = R.id.header_image_view;
        if (((LottieAnimationView)ViewBindings.findChildViewById(rootView, R.id.header_image_view)) != null) {
            id = R.id.header_text_view;
            if (((TextView)ViewBindings.findChildViewById(rootView, R.id.header_text_view)) != null) {
                id = R.id.item_container;
                if (((LinearLayout)ViewBindings.findChildViewById(rootView, R.id.item_container)) != null) {
                    id = R.id.note_image_view;
                    // The note image must be an AppCompatImageView; a plain view under this id
                    // would fail the cast rather than the null test.
                    if (((AppCompatImageView)ViewBindings.findChildViewById(rootView, R.id.note_image_view)) != null) {
                        id = com.applovin.mediation.R.id.scroll_view;
                        if (((ScrollView)ViewBindings.findChildViewById(rootView, com.applovin.mediation.R.id.scroll_view)) != null) {
                            id = R.id.sound_item;
                            if (((OnboardingItem)ViewBindings.findChildViewById(rootView, R.id.sound_item)) != null) {
                                id = R.id.title_text_view;
                                if (((TextView)ViewBindings.findChildViewById(rootView, R.id.title_text_view)) != null) {
                                    id = R.id.top2_horizontal;
                                    if (((Guideline)ViewBindings.findChildViewById(rootView, R.id.top2_horizontal)) != null) {
                                        id = R.id.vibration_item;
                                        if (((OnboardingItem)ViewBindings.findChildViewById(rootView, R.id.vibration_item)) != null) {
                                            // The final step also requires the root itself to be a
                                            // ConstraintLayout, or the cast throws.
                                            return new PageVibrationSoundBinding((ConstraintLayout)rootView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName maps the saved id back to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
