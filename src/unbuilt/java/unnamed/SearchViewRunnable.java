/*
 * Runnable tied to one SearchView that branches on `kind`. For kind 0 it calls `k()`. For any
 * other kind it calls `onQueryChanged(null)` on the `z` listener only when that listener is a
 * ClearQueryListener.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

/**
 * Runnable action for SearchView.
 */
public final class SearchViewRunnable implements Runnable {


    public final int kind;
    public final SearchView searchView;

    public SearchViewRunnable(SearchView searchView, int kind) {
        this.kind = kind;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        SearchView searchView = this.searchView;
        switch (kind) {
            case 0:
                searchView.k();
                return;
            default:
                // A null listener or any other listener type fails the instanceof check, so
                // nothing happens.
                OnQueryChangeListener queryListener = searchView.z;
                if (queryListener instanceof ClearQueryListener) {
                    queryListener.onQueryChanged(null);
                    return;
                }
        }
    }
}
