/*
 * Supplies the host activity's default view model factory to a fragment's lookup, so the view
 * model is created as if the activity requested it.
 */
package zenvetec.mirror.view.gallery.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import functions.Producer;

import runtime.Checks;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Producer {

    public ViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final Fragment fragment;

    @Override
    public Object invoke() {
        // requireActivity throws if the fragment is detached.
        ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        Checks.checkExpressionNotNull(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }

}
