/*
 * Base for fragments that inflate the constructor's layout once and then reuse it: after the first
 * onViewCreated, later onCreateView calls return the subclass binding's root instead of inflating
 * again. Subclasses supply getViewBinding, put one-time setup in onInitViews and observers in
 * onBindViewModel, which runs after every view creation.
 */
package zenvetec.mirror.view.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import runtime.Checks;

public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    /**
     * Set by the first onViewCreated and cleared only in onDestroy, so it survives view recreation
     * within one fragment instance.
     */
    private boolean isViewCreated;

    public BaseFragment(@LayoutRes int layoutId) {
        super(layoutId);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkParameterNotNull(inflater, "inflater");
        return isViewCreated
                ? getViewBinding().getRoot()
                : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isViewCreated = false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Checks.checkParameterNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Reading the old value before setting the flag makes onInitViews run once per instance.
        boolean isViewCreated = this.isViewCreated;
        this.isViewCreated = true;
        if (!isViewCreated) {
            onInitViews();
        }
        onBindViewModel();
    }

    public abstract VB getViewBinding();

    public void onInitViews() {
        // default implementation ignored
    }

    /**
     * Is called in {@link Fragment#onViewCreated(View, Bundle)}
     */
    public void onBindViewModel() {
        // default implementation ignored
    }

}
