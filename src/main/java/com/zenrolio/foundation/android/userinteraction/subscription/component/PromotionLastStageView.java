/*
 * A ConstraintLayout that inflates the promotion last-stage layout into itself when constructed,
 * then reads its child views through a binding delegate built with a BindingInflater over this
 * view. Callers fill it with init, which sets the images, title, comment pager, page indicator and
 * purchase click handler from a SubscriptionConfig. The purchase listener is kept in a field, so
 * it reaches the button whether it is set before or after init. getPlansView and getPurchaseButton
 * hand bound children to callers.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;
import com.zenrolio.foundation.android.userinteraction.subscription.adapter.SubscriptionCommentAdapter;
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPromotionLastStageBinding;
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig;

import delegates.ViewBindingDelegates;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import zenvetec.mobile.magnifier.R;

public final class PromotionLastStageView extends ConstraintLayout {
    /**
     * Holds the single KProperty for the binding; the static block fills it, and every binding
     * read passes it to the delegate.
     */
    public static final KProperty[] delegatedProperties;
    private final ReadOnlyProperty bindingDelegate = ViewBindingDelegates.viewBinding(this, new BindingInflater(this));
    private View.OnClickListener onPurchaseClickListener;

    private final ViewPromotionLastStageBinding getBinding() {
        return (ViewPromotionLastStageBinding) bindingDelegate.getValue(this, delegatedProperties[0]);
    }

    public final View.OnClickListener getOnPurchaseClickListener() {
        return onPurchaseClickListener;
    }

    public final PlansView getPlansView() {
        PlansView plansView = getBinding().plans;
        return plansView;
    }

    public final RoundedButtonRedist getPurchaseButton() {
        RoundedButtonRedist roundedButtonRedist = getBinding().purchaseButton;
        return roundedButtonRedist;
    }

    /**
     * Expects a non-null config whose comments list is non-null, because its size is read. The
     * pager opens at index 1 with no scroll animation.
     */
    public final void init(SubscriptionConfig subscriptionConfig) {
        getBinding().imageBackground.setImageResource(subscriptionConfig.getBackgroundImage());
        getBinding().imageForeground.setImageResource(subscriptionConfig.getForegroundImage());
        getBinding().title.setText(subscriptionConfig.getTitle());

        ViewPager2 viewPager2 = getBinding().viewPager;
        viewPager2.setAdapter(new SubscriptionCommentAdapter(subscriptionConfig.comments));
        viewPager2.setCurrentItem(1, false);
        // The pager's first child is its inner scrolling view. Mode 2 is View.OVER_SCROLL_NEVER,
        // so no edge glow appears.
        viewPager2.getChildAt(0).setOverScrollMode(2);

        getBinding().pageIndicator.setCount(subscriptionConfig.comments.size());
        // Reapplies whatever listener was stored earlier. If none was set, this passes null.
        getBinding().purchaseButton.setOnClickListener(this.onPurchaseClickListener);
    }

    public final void setOnPurchaseClickListener(View.OnClickListener onClickListener) {
        this.onPurchaseClickListener = onClickListener;
        getBinding().purchaseButton.setOnClickListener(onClickListener);
    }

    public PromotionLastStageView(Context context) {
        // Mask 6 has both bits set (6 & 2 = 2, 6 & 4 = 4), so attrs becomes null and defStyleAttr
        // becomes 0.
        this(context, null, 0, 6, null);
    }

    public PromotionLastStageView(Context context, AttributeSet attrs) {
        // Mask 4 sets only the style bit, so attrs is kept and defStyleAttr is forced to 0.
        this(context, attrs, 0, 4, null);
    }

    // Property reference handed to the binding delegate
    static {
        PropertyReference1Impl property1 = new PropertyReference1Impl(PromotionLastStageView.class, "binding", "getBinding()Lcom/zenrolio/foundation/android/userinteraction/subscription/databinding/ViewPromotionLastStageBinding;", 0);
        delegatedProperties = new KProperty[]{Reflection.property1(property1)};
    }

    // Bits 2 and 4 of the mask select the default attribute set and style
    public PromotionLastStageView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PromotionLastStageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Context context2 = getContext();
        LayoutInflater from = LayoutInflater.from(context2);
        // Attaching to this view makes the layout's views its children, and the binding later
        // finds them there.
        if (from.inflate(R.layout.view_promotion_last_stage, this, true) == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
    }
}
