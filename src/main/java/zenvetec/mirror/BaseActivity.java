package zenvetec.mirror;

import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/** The legacy camera screens' base: setupActivity keeps the screen on while the screen shows. */
public abstract class BaseActivity extends AppCompatActivity {
    protected void setupActivity() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
