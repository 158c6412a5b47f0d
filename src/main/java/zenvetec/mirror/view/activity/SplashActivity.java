/*
 * Entry screen that routes straight to the next activity and starts it in a new, cleared task.
 * When ModeManager reports CURRENT mode it opens MainActivity with the incoming intent's extras,
 * and any other mode opens the onboarding settings.
 */
package zenvetec.mirror.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import al.Mode;
import al.ModeManager;
import k5.ActivityLauncher;

import zenvetec.mirror.view.onboarding.OnboardingSettingsActivity;
import zenvetec.mobile.magnifier.R;

public final class SplashActivity extends AppCompatActivity {
    private final void openActivity() {
        Intent intent;
        Mode mode = ModeManager.getMode();
        switch (mode) {
            case CURRENT:
                // A notification's extras (from_notification, type, click_link) go on to MainActivity.
                intent = new Intent(SplashActivity.this, MainActivity.class).putExtras(getIntent());
                break;
            default:
                intent = new Intent(SplashActivity.this, OnboardingSettingsActivity.class);
                break;
        }
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.setFlags(268468224);
        ActivityLauncher.launch(this, intent);
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The splash layout is shown only when the previous session count is zero. Later launches
        // route on without setting any content view.
        if (com.zenrolio.foundation.android.AppSessions.getInstance().sessionCounter.getPreviousSessionCount() == 0) {
            setContentView(R.layout.activity_splash);
            openActivity();
        } else {
            openActivity();
        }
    }
}
