/*
 * One-shot global layout listener: on the first layout pass after registration, it detaches itself
 * from the anchor view's tree observer. It then reads the bottom edge of the binding's c view and
 * stores it in the view model's imageBottomDelegate property.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeAppImageBinding;

public final class BottomInsetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View anchorView;
    public final StandardContentView viewModel;
    public final IncludeAppImageBinding binding;

    public BottomInsetLayoutListener(
            View anchorView, StandardContentView viewModel, IncludeAppImageBinding binding) {
        this.anchorView = anchorView;
        this.viewModel = viewModel;
        this.binding = binding;
    }

    @Override
    public final void onGlobalLayout() {
        View view = anchorView;
        // Removing the listener first keeps later layout passes from storing the value again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // getBottom is in parent coordinates and only meaningful after layout, so it is read
        // inside this callback.
        int value = this.binding.c.getBottom();
        this.viewModel.imageBottomDelegate.setValue(
                this.viewModel,
                StandardContentView.titleScrollPropertyFieldStringSet[0],
                value);
    }
}
