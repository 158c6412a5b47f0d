package zenvetec.mirror;

import android.view.WindowManager;

/**
 * The legacy screens' name for the app's screen base ({@link base.BaseActivity}); setupActivity
 * keeps the screen on while the screen shows.
 */
public abstract class BaseActivity extends base.BaseActivity {
    protected void setupActivity() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
