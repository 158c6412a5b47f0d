/*
 * Kotlin one-argument callback that stores the vibration switch state in the AppSettings it was
 * built with; the adapter attaches a new one to the vibration item on each bind.
 */
package zenvetec.mirror.view.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import zenvetec.mirror.utils.AppSettings;

final class OnboardingSettingsActivity$OnboardingPagerAdapter$VibrationSwitchListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final AppSettings $settings;

    OnboardingSettingsActivity$OnboardingPagerAdapter$VibrationSwitchListener(AppSettings appSettings) {
        super(1);
        this.$settings = appSettings;
    }

    @Override
    public Unit invoke(Boolean bool) {
        // Unboxes the Boolean, so a null argument throws NullPointerException.
        onSwitchChanged(bool.booleanValue());
        return Unit.INSTANCE;
    }

    public final void onSwitchChanged(boolean z) {
        this.$settings.setVibrationEnabled(z);
    }
}
