/*
 * Supplies the host activity's ViewModelStore instead of the fragment's own, so the resulting view
 * model outlives single pages and is shared by every fragment of that activity that asks for the
 * same class.
 */
package zenvetec.mirror.view.gallery.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import functions.Producer;

import runtime.Checks;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Producer {

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final Fragment fragment;

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
        Checks.checkExpressionNotNull(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }

}
