/*
 * Supplies a saved-state Bundle from one of two targets chosen by id: for id 0 it returns a
 * BundleBuilder's saveState result, and for any other id it returns the FragmentManager's T
 * result.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public final class BundleProvider implements BundleSupplier {
    public final int id;
    public final Object target;

    public BundleProvider(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Bundle getBundle() {
        switch (this.id) {
            case 0:
                return BundleBuilder.saveState((BundleBuilder) this.target);
            default:
                // For any id other than 0, the target must be a FragmentManager or the cast fails.
                return ((FragmentManager) this.target).T();
        }
    }
}
