/*
 * Resumption state for TextDetectedImagesViewModel.onImageDetected, holding the pending image,
 * result and step label.
 */
package unnamed;

import com.zenrolio.mirror.domain.entity.Image;

public final class ImageSuspendState extends ContinuationBase {
    public Image.Single image;
    public Object result;
    public int label;
    public final TextDetectedImagesViewModel viewModel;

    public ImageSuspendState(TextDetectedImagesViewModel textDetectedImagesViewModel, ContinuationBase continuationBase) {
        super(continuationBase);
        this.viewModel = textDetectedImagesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits, then re-enters onImageDetected with
        // this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return TextDetectedImagesViewModel.onImageDetected(this.viewModel, null, this);
    }
}
