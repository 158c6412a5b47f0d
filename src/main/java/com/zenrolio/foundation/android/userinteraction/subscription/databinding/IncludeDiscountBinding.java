/*
 * Wraps an inflated discount layout so its two text views can be reached by field. The static bind
 * checks, in a fixed order, that four child views exist: a spacer, the expiry text, the discount
 * text and an image. Only then does it build the binding, and it keeps only the two texts. If a
 * check fails, the ID of the first missing view is turned into its resource name and thrown. The
 * constructor can also be called directly with views already in hand.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class IncludeDiscountBinding implements ViewBinding {
    /**
     * Typed as a plain View, though bind always passes the ConstraintLayout root.
     */
    private final View root;

    @Override
    public View getRoot() {
        return root;
    }

    public final NoEmojiSupportTextView discountExpireText;
    public final NoEmojiSupportTextView discountText;

    public IncludeDiscountBinding(ConstraintLayout rootView, NoEmojiSupportTextView discountExpireText, NoEmojiSupportTextView discountText) {
        this.root = rootView;
        this.discountExpireText = discountExpireText;
        this.discountText = discountText;
    }

    /**
     * id is reassigned just before each lookup, so when a lookup returns null it still holds that
     * view's ID. For example, if the spacer is found but the expiry text is not, id is
     * R.id.discount_expire_text when control reaches the throw.
     */
    public static IncludeDiscountBinding bind(View rootView) {
        int id = R.id.bottom_space;
        Space space = (Space) ViewLookup.findChildViewById(R.id.bottom_space, rootView);
        if (space != null) {
            id = R.id.discount_expire_text;
            NoEmojiSupportTextView noEmojiSupportTextView = (NoEmojiSupportTextView) ViewLookup.findChildViewById(R.id.discount_expire_text, rootView);
            if (noEmojiSupportTextView != null) {
                id = R.id.discount_text;
                NoEmojiSupportTextView noEmojiSupportTextView2 = (NoEmojiSupportTextView) ViewLookup.findChildViewById(R.id.discount_text, rootView);
                if (noEmojiSupportTextView2 != null) {
                    id = R.id.image;
                    ImageView imageView = (ImageView) ViewLookup.findChildViewById(R.id.image, rootView);
                    if (imageView != null) {
                        // Throws ClassCastException if the root is not a ConstraintLayout, even
                        // when all four children were found.
                        return new IncludeDiscountBinding((ConstraintLayout) rootView, noEmojiSupportTextView, noEmojiSupportTextView2);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
