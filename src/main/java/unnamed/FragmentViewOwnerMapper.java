package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class FragmentViewOwnerMapper extends Delegate {
    public FragmentViewOwnerMapper(Function1<Fragment, ViewBinding> function) {
        super((Function1) Objects.requireNonNull(function));
    }

    @Override
    public final LifecycleOwner map(Object o) {
        Fragment fragment = (Fragment) o;
        Objects.requireNonNull(fragment);
        // A fragment with a view yields its view lifecycle owner, which must be non-null; a
        // fragment without a view is returned as the owner itself.
        return fragment.getView() == null ? (LifecycleOwner) fragment : (LifecycleOwner) Objects.requireNonNull(fragment.getViewLifecycleOwner());
    }
}
