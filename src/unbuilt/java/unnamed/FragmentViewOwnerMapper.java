package unnamed;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

public final class FragmentViewOwnerMapper extends Delegate {
    public FragmentViewOwnerMapper(Function1<androidx.fragment.app.g, Binding> function) {
        super((Function1) Objects.requireNonNull(function));
    }

    @Override
    public final Owner2 map(Object o) {
        Fragment fragment = (androidx.fragment.app.g) o;
        Objects.requireNonNull(fragment);
        // A fragment without a view yields its view lifecycle owner, which must be non-null; a
        // fragment with a view is returned as the owner itself.
        return fragment.getView() == null ? (Owner2) Objects.requireNonNull(fragment.getViewLifecycleOwner()) : (Owner2) fragment;
    }
}
