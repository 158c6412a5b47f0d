/*
 * Suspend lambda that carries three unrelated bodies and picks one by kind. Kind 0 turns a list of
 * images into a MediaStore delete request and yields null on failure. Kind 1 hides the preview and
 * progress bar, lays a placeholder image over the page and sends the page's image to the view
 * model channel. Kind 2 starts one share job per URI. create copies the captured fields into a
 * fresh instance, and invoke creates that copy and runs it at once with Unit.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import coil.ImageLoader;
import coil.request.ImageRequest;

import com.zenrolio.mirror.photo.viewer.photoview.PhotoPreview;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import zenvetec.mirror.databinding.FragmentPreviewPageBinding;
import zenvetec.mirror.view.gallery.Image;

public final class PhotoPreviewCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Selects which body create, invoke and invokeSuspend use; any value other than 0 or 1 takes
     * the sharing branch.
     */
    public final int kind;

    /**
     * For kinds 0 and 2 create sets this to the coroutine scope argument; for kind 1 it holds the
     * PhotoPreview given to the constructor.
     */
    public Object receiver;

    /**
     * primary and secondary depend on kind: content resolver and image list for 0, progress bar
     * and fragment for 1, share request and controller for 2.
     */
    public final Object primary;

    public final Object secondary;

    /**
     * Kind 1 constructor; receiver is fixed here instead of coming from create.
     */
    public PhotoPreviewCoroutine(PhotoPreview photoPreview, ProgressBar progressBar, PreviewPageFragment previewPageFragment, Continuation continuation) {
        super(2, continuation);

        this.kind = 1;
        this.receiver = photoPreview;
        this.primary = progressBar;
        this.secondary = previewPageFragment;
    }

    /**
     * Constructor for kinds 0 and 2; receiver stays null until create assigns it.
     */
    public PhotoPreviewCoroutine(Object primary, Object secondary, Continuation continuation, int id) {
        super(2, continuation);

        this.kind = id;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call returns a new instance holding the same captured values, so every start runs
        // on its own copy.
        switch (this.kind) {
            case 0:
                PhotoPreviewCoroutine coroutine2 = new PhotoPreviewCoroutine((ContentResolver) this.primary, (List) this.secondary, continuation, 0);
                coroutine2.receiver = obj;
                return coroutine2;
            case 1:
                // The Unit argument is dropped; the preview is carried over from this instance.
                return new PhotoPreviewCoroutine((PhotoPreview) this.receiver, (ProgressBar) this.primary, (PreviewPageFragment) this.secondary, continuation);
            default:
                PhotoPreviewCoroutine coroutine = new PhotoPreviewCoroutine((ShareImages) this.primary, (ShareController) this.secondary, continuation, 2);
                coroutine.receiver = obj;
                return coroutine;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts show each kind's expected first argument: a coroutine scope for kinds 0 and 2,
        // Unit for kind 1.
        switch (this.kind) {
            case 0:
                PhotoPreviewCoroutine photoPreviewCoroutine3 = (PhotoPreviewCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                return photoPreviewCoroutine3.invokeSuspend(Unit.INSTANCE);
            case 1:
                PhotoPreviewCoroutine photoPreviewCoroutine = (PhotoPreviewCoroutine) create((Unit) obj, (Continuation) obj2);
                return photoPreviewCoroutine.invokeSuspend(Unit.INSTANCE);
            default:
                PhotoPreviewCoroutine photoPreviewCoroutine2 = (PhotoPreviewCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                return photoPreviewCoroutine2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                // Rethrows at once if the lambda was resumed with a failure.
                ResultKt.throwOnFailure(obj);
                ContentResolver contentResolver = (ContentResolver) this.primary;
                Iterable list = (List) this.secondary;
                Object createDeleteRequest2;
                try {
                    // Pre-sizes the list to the image count, or to 10 when the iterable is not a
                    // collection.
                    ArrayList<Uri> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                    for (Image image : (Iterable<Image>) list) {
                        arrayList.add(image.getUri());
                    }
                    // MediaStore.createDeleteRequest builds a pending intent that asks the user to
                    // confirm deleting every URI in the list.
                    createDeleteRequest2 = MediaStore.createDeleteRequest(contentResolver, arrayList);
                } catch (Throwable th) {
                    // Any throwable raised while mapping the images or building the request is
                    // caught and stored as a failure value.
                    createDeleteRequest2 = ResultKt.createFailure(th);
                }
                // A failure maps to null, so this branch yields either the pending intent or null.
                return createDeleteRequest2 instanceof Result.Failure ? null : createDeleteRequest2;
            case 1:
                ResultKt.throwOnFailure(obj);
                ((PhotoPreview) this.receiver).hide();
                ((ProgressBar) this.primary).setVisibility(View.GONE);
                // Adds a match-parent image view on top of the page's root view, loaded with the
                // ic_damaged_fullscreen drawable.
                PreviewPageFragment previewPageFragment = (PreviewPageFragment) this.secondary;
                ViewGroup viewGroup = previewPageFragment.getBinding().root;
                AppCompatImageView appCompatImageView = new AppCompatImageView(previewPageFragment.requireContext());
                ViewGroup.LayoutParams layoutParams = appCompatImageView.getLayoutParams();
                // -1 is MATCH_PARENT for both axes; new params are created only when the view has
                // none.
                if (layoutParams != null) {
                    layoutParams.width = -1;
                    layoutParams.height = -1;
                } else {
                    layoutParams = new ViewGroup.LayoutParams(-1, -1);
                }
                appCompatImageView.setLayoutParams(layoutParams);
                Integer placeholder = Integer.valueOf(zenvetec.mobile.magnifier.R.drawable.ic_damaged_fullscreen);
                ImageLoader imageLoader = AdProvider.getImageLoader(appCompatImageView.getContext());
                ImageRequest.Builder enqueue = new ImageRequest.Builder(appCompatImageView.getContext());
                enqueue.data(placeholder);
                enqueue.target(appCompatImageView);
                // Converts 106 dp to pixels with the system display metrics (unit 1 is
                // COMPLEX_UNIT_DIP) and rounds it, for use as left and right padding.
                int round = NumberUtils.round(TypedValue.applyDimension(1, 106.0f, Resources.getSystem().getDisplayMetrics()));
                // -1 as an ARGB int is opaque white.
                appCompatImageView.setBackgroundColor(-1);
                appCompatImageView.setPadding(round, appCompatImageView.getPaddingTop(), round, appCompatImageView.getPaddingBottom());
                imageLoader.enqueue(enqueue.build());
                viewGroup.addView(appCompatImageView);
                PreviewViewModel photoViewModel = previewPageFragment.getPhotoViewModel();
                Image image2 = previewPageFragment.getImage();
                // The getClass calls act as null checks, throwing NullPointerException before
                // anything is sent.
                photoViewModel.getClass();
                image2.getClass();
                // The result of trySend is ignored, so a rejected send goes unnoticed.
                // offer is trySend for Java (the channel is never closed).
                photoViewModel.getImageChannel().offer(image2);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                // Starts one ShareUriBlock per URI in the receiving scope through
                // Coroutines.launchDefault, then returns Unit without waiting on them.
                CoroutineScope coroutineContextHolder = (CoroutineScope) this.receiver;
                ShareImages shareImages = (ShareImages) this.primary;
                Iterable uris = shareImages.getUris();
                ShareController shareController = (ShareController) this.secondary;
                for (Uri uri : (Iterable<Uri>) uris) {
                    Coroutines.launchDefault(coroutineContextHolder, null, new ShareUriBlock(shareController, uri, shareImages, null, 5), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
