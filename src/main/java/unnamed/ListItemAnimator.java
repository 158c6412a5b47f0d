package unnamed;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A list's item animator (lost name, written from ViewRemovalCallback, which ends its removal and
 * addition animations): the holders whose removal or addition runs, and the reset of an item view
 * to its resting look. It runs while either list holds a holder.
 */
public class ListItemAnimator extends DefaultItemAnimator {
    public final ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();
    public final ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList<>();

    /** Gives the view its resting look: opaque, unmoved and unscaled. */
    public static void resetView(View view) {
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
    }

    @Override
    public boolean isRunning() {
        return !removeAnimations.isEmpty() || !addAnimations.isEmpty() || super.isRunning();
    }
}
