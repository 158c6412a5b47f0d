/*
 * Scrolls a preference list to one preference, located by the Preference object when one is given
 * and by its key otherwise. When the adapter does not list the item yet, the runnable defers the
 * scroll to a data observer.
 */
package unnamed;

import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPreferenceRunnable implements Runnable {
    public final PreferenceHost controller;
    public final String key;
    public final Preference preference;

    public ScrollToPreferenceRunnable(PreferenceHost controller, Preference preference, String str) {
        this.controller = controller;
        this.preference = preference;
        this.key = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PreferenceHost controller = this.controller;
        RecyclerView.Adapter adapter = controller.mList.getAdapter();
        if (!(adapter instanceof PreferencePositionCallback)) {
            // With no adapter there is nothing to scroll, so the method returns quietly; an
            // adapter of the wrong type goes to throwIllegalState instead.
            if (adapter == null) {
                return;
            }
            Preconditions.throwIllegalState("Adapter must implement PreferencePositionCallback");
            return;
        }
        Preference preference = this.preference;
        String key = this.key;
        // When a preference is given, the key is not used for the lookup.
        int positionForPreference = preference != null ? ((PreferencePositioner) ((PreferencePositionCallback) adapter)).getPositionForPreference(preference) : ((PreferencePositioner) ((PreferencePositionCallback) adapter)).getPositionForKey(key);
        RecyclerView recyclerView = controller.mList;
        // A position of -1 means the adapter does not list the preference.
        if (positionForPreference != -1) {
            recyclerView.scrollToPosition(positionForPreference);
        } else {
            // Wait for the adapter to change before scrolling
            adapter.registerAdapterDataObserver(new PositionObserver(adapter, recyclerView, preference, key));
        }
    }
}
