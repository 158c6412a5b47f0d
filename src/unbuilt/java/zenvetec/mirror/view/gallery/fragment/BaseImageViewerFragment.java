package zenvetec.mirror.view.gallery.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import java.util.Objects;

import functions.Producer;

import runtime.Checks;
import runtime.ClassReflection;
import runtime.PropertyReference;

import extensions.FragmentArguments;

import zenvetec.mirror.view.gallery.Image;
import zenvetec.mirror.view.gallery.ViewerActivityViewModel;

import properties.ReadWriteDelegate;

import reflect.PropertyInfo;

import core.LazyValue;
import core.UnitValue;

/**
 * Base for a single image page in the viewer. The view model comes from the host activity's store,
 * factory and extras, so every page shares the activity's ViewerActivityViewModel.
 */
public abstract class BaseImageViewerFragment extends Fragment {

    public static final PropertyInfo[] $$delegatedProperties;

    static {
        // Property descriptor for the image delegate. Index 0 is what getImage and setImage pass.
        PropertyInfo[] properties = new PropertyInfo[1];
        PropertyReference imageProperty = new PropertyReference(BaseImageViewerFragment.class, "image", "getImage()Lmmapps/mirror/view/gallery/Image;", 0);
        Objects.requireNonNull(ClassReflection.factory);
        properties[0] = imageProperty;
        $$delegatedProperties = properties;
    }

    private final ReadWriteDelegate image$delegate = FragmentArguments.argumentDelegate(this);
    /**
     * Defaults to a shared no-op, so callers can invoke the listener without a null check.
     */
    private Producer<UnitValue> onTapListener = DefaultTapListener.INSTANCE;

    /**
     * Resolved on first access. The providers call requireActivity, so the first get throws if the
     * fragment is not attached.
     */
    private final LazyValue viewerActivityViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, ClassReflection.classOf(ViewerActivityViewModel.class), new ViewModelStoreProvider(this),
                    new CreationExtrasProvider(null, this),
                    new ViewModelFactoryProvider(this)
            );

    public final Image getImage() {
        return (Image) image$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final Producer<UnitValue> getOnTapListener() {
        return onTapListener;
    }

    public final ViewerActivityViewModel getViewerActivityViewModel() {
        return (ViewerActivityViewModel) viewerActivityViewModel$delegate.getValue();
    }

    public final void setImage(Image image) {
        // "<set-?>" names the setter argument in the null-check failure.
        Checks.checkParameterNotNull(image, "<set-?>");
        image$delegate.setValue(this, $$delegatedProperties[0], image);
    }

    public final void setOnTapListener(Producer<UnitValue> onTapListener) {
        Checks.checkParameterNotNull(onTapListener, "<set-?>");
        this.onTapListener = onTapListener;
    }

    public abstract void shareContent();

}
