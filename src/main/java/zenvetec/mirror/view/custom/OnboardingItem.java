/*
 * Builds an onboarding row of an icon, a title and a toggle switch, fills the icon and title from
 * XML attributes, and reports the switch state to a callback the caller sets. The private getters
 * read the child views through Lazy holders built from the finder functions. Tapping the container
 * flips the switch and then calls the callback, while tapping the switch itself only forwards its
 * state.
 */
package zenvetec.mirror.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import com.base.core.android.delegate.LazyDelegates;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import zenvetec.mirror.Styleables;
import zenvetec.mobile.magnifier.R;

public final class OnboardingItem extends FrameLayout {

    private final Lazy titleTextView = LazyDelegates.lazy(new TitleTextViewFinder(this, R.id.title_text_view));
    private final Lazy icon = LazyDelegates.lazy(new IconViewFinder(this, butterknife.R.id.icon));
    private final Lazy switchCompat = LazyDelegates.lazy(new SwitchViewFinder(this, R.id.toggle));
    private final Lazy container = LazyDelegates.lazy(new ContainerViewFinder(this, R.id.container));
    /**
     * Stays null until setOnItemClick is called, and both click listeners skip the callback while
     * it is null.
     */
    private Function1<? super Boolean, Unit> onItemClick;

    public OnboardingItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OnboardingItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before any getter is used, because the finders search the children that this
        // inflation attaches to this view.
        View.inflate(context, R.layout.view_onboarding_item, this);
        int[] styleable = Styleables.OnboardingItem;
        TypedArray array = context.obtainStyledAttributes(attrs, styleable, 0, 0);
        // Index 0 is read as the icon and index 1 as the title, and a missing attribute returns
        // null, which leaves the layout's own content in place.
        Drawable drawable = array.getDrawable(0);
        if (drawable != null) {
            getIcon().setImageDrawable(drawable);
        }
        String key = array.getString(1);
        if (key != null) {
            getTextView().setText(key);
        }
        array.recycle();

        getContainer().setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                SwitchCompat compat = getSwitchCompat();
                SwitchCompat toggle = compat;
                // Flips the switch before invoking the callback, so the callback gets the new
                // state: a switch that was off turns on and true is passed.
                toggle.setChecked(!toggle.isChecked());
                Function1<Boolean, Unit> clickListener = getOnItemClick();
                if (clickListener != null) {
                    Unit unit = clickListener.invoke(isSwitchChecked());
                }
            }
        });

        getSwitchCompat().setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // A CompoundButton toggles itself in performClick before this listener runs, so
                // only the callback is needed here.
                Function1<Boolean, Unit> clickListener = getOnItemClick();
                if (clickListener != null) {
                    Unit unit = clickListener.invoke(isSwitchChecked());
                }
            }
        });
    }

    private final ViewGroup getContainer() {
        return (ViewGroup) this.container.getValue();
    }

    private final AppCompatImageView getIcon() {
        return (AppCompatImageView) this.icon.getValue();
    }

    private final SwitchCompat getSwitchCompat() {
        return (SwitchCompat) this.switchCompat.getValue();
    }

    private final TextView getTextView() {
        return (TextView) this.titleTextView.getValue();
    }

    public final boolean isSwitchChecked() {
        return getSwitchCompat().isChecked();
    }

    public final Function1<Boolean, Unit> getOnItemClick() {
        return (Function1<Boolean, Unit>) this.onItemClick;
    }

    public final void setOnItemClick(Function1<? super Boolean, Unit> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public final void setSwitchChecked(boolean checked) {
        // Does not invoke onItemClick, because only the two click listeners reach the callback.
        getSwitchCompat().setChecked(checked);
    }
}
