/*
 * Shared base for image viewer pages: it keeps the page's image in the argument bundle, holds a
 * tap callback that starts as a no-op, and lazily resolves a ViewerActivityViewModel scoped to the
 * host activity, so pages of one activity share one instance. Subclasses implement shareContent.
 */
package zenvetec.mirror.view.gallery.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import java.util.Objects;

import functions.Producer;
import android.os.Bundle;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;

import runtime.Checks;


import zenvetec.mirror.view.gallery.Image;
import zenvetec.mirror.view.gallery.ViewerActivityViewModel;




public abstract class BaseImageViewerFragment extends Fragment {

    private Producer<Unit> onTapListener = DefaultTapListener.INSTANCE;

    /**
     * Resolved on first getValue through the three providers, which call requireActivity, so it
     * must not be read before the fragment is attached.
     */
    private final Lazy<ViewerActivityViewModel> viewerActivityViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, JvmClassMappingKt.getKotlinClass(ViewerActivityViewModel.class), new ViewModelStoreProvider(this),
                    new CreationExtrasProvider(null, this),
                    new ViewModelFactoryProvider(this)
            );

    public final Image getImage() {
        // The image is kept in the arguments, so a page restored by the pager keeps it.
        return (Image) requireArguments().getParcelable("image");
    }

    public final Producer<Unit> getOnTapListener() {
        return onTapListener;
    }

    public final ViewerActivityViewModel getViewerActivityViewModel() {
        return viewerActivityViewModel$delegate.getValue();
    }

    public final void setImage(Image image) {
        Checks.checkParameterNotNull(image, "<set-?>");
        // An existing bundle is reused so other arguments survive; setArguments refuses once the
        // fragment's state is saved, so set the image before adding the page.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        arguments.putParcelable("image", image);
        setArguments(arguments);
    }

    public final void setOnTapListener(Producer<Unit> onTapListener) {
        Checks.checkParameterNotNull(onTapListener, "<set-?>");
        this.onTapListener = onTapListener;
    }

    public abstract void shareContent();

}
