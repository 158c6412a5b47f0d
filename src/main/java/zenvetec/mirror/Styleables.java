package zenvetec.mirror;

import zenvetec.mobile.magnifier.R;

/** Attribute sets read by the app's custom views. */
public final class Styleables {
    private Styleables() {
    }

    /** Index 0 is the icon, index 1 the title. */
    public static final int[] OnboardingItem = R.styleable.OnboardingItem;

    /** Index 0 is the bottom stroke's width, index 1 whether the shadow shows. */
    public static final int[] ToolbarRedist = R.styleable.ToolbarRedist;
}
