/*
 * Wires an ImageViewerActivity to its views. It looks up the required pager, share and delete
 * views, assigns the pager field, and routes debounced clicks to the activity's handlers. The
 * click views are kept so unbind can detach their listeners and clear every reference.
 */
package zenvetec.mirror;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zenvetec.mobile.magnifier.R;

public class ImageViewerActivity_ViewBinding implements Unbinder {
    private ImageViewerActivity target;
    private View shareButton;
    private View deleteButton;

    public ImageViewerActivity_ViewBinding(ImageViewerActivity target) {
        // All lookups use the window's decor view as the root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ImageViewerActivity_ViewBinding(final ImageViewerActivity target, View source) {
        this.target = target;
        // Each findRequired call throws if the id is missing, and the description string names the
        // field or method in that error.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.full_image_viewer, "field 'viewPager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.share_btn, "method 'onShareClick'");
        this.shareButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onShareClick();
            }
        });
        View deleteView = Utils.findRequiredView(source, R.id.delete_btn, "method 'onDeleteClick'");
        this.deleteButton = deleteView;
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDeleteClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target null and throws, so each binding can be unbound only once.
        ImageViewerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewPager = null;
        this.shareButton.setOnClickListener(null);
        this.shareButton = null;
        this.deleteButton.setOnClickListener(null);
        this.deleteButton = null;
    }
}
