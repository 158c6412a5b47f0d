package zenvetec.mirror;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

/**
 * The bindings of MirrorBaseActivity, the base of MainActivity_ViewBinding: the base binds no
 * view (its light button is looked up by id), so it only guards against a second unbind.
 */
public class MirrorBaseActivity_ViewBinding implements Unbinder {
    private MirrorBaseActivity target;

    public MirrorBaseActivity_ViewBinding(MirrorBaseActivity target, View source) {
        this.target = target;
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
