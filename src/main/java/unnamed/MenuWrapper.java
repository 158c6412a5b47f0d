package unnamed;

import android.view.Menu;

/**
 * Marker interface that extends the platform Menu without adding members.
 */
public interface MenuWrapper extends Menu {
}
