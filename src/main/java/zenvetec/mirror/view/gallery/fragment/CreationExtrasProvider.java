/*
 * Supplies CreationExtras for a fragment's view model lookup: the optional producer's result when
 * that producer exists and returns non-null, otherwise the host activity's default creation
 * extras.
 */
package zenvetec.mirror.view.gallery.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import functions.Producer;

import runtime.Checks;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Producer {

    public CreationExtrasProvider(Producer<? extends CreationExtras> extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        CreationExtras creationExtras;
        Producer local;
        // BaseImageViewerFragment passes a null producer, so there the activity default is always
        // used.
        if (extrasProducer != null && (local = extrasProducer) != null && (creationExtras = (CreationExtras) local.invoke()) != null)
            return creationExtras;
        else {
            // requireActivity throws when the fragment is not attached.
            creationExtras = fragment.requireActivity().getDefaultViewModelCreationExtras();
            Checks.checkExpressionNotNull(creationExtras, "requireActivity().defaultViewModelCreationExtras");
            return creationExtras;
        }
    }

    public final Producer<? extends CreationExtras> extrasProducer;
    public final Fragment fragment;

}
