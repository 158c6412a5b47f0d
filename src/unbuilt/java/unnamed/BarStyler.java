/*
 * Styles the system bars. The window lays out behind them, the status bar takes the dark or light
 * colour by mode, and the navigation bar always uses its dark colour.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public final class BarStyler extends StatusBarStyleBase {
    @Override
    public void applyBarStyle(BarColors statusBar, BarColors navigationBar, Window window, View decorView, boolean isSystemInDarkMode, boolean lightEnough) {
        WindowUtils.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(isSystemInDarkMode ? statusBar.darkColor : statusBar.lightColor);
        window.setNavigationBarColor(navigationBar.darkColor);
        // Dark status-bar icons are asked for only outside dark mode.
        new SystemBarsAppearance(window, decorView).setLightStatusBars(!isSystemInDarkMode);
    }
}
