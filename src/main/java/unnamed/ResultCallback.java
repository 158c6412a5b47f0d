/*
 * A single Function1 whose branch is chosen by kind, with target cast to a different type per
 * branch. Kinds 0 to 2 resume a CancellableContinuation held in target: with the incoming String,
 * with Unit whatever Throwable arrives, or with a list built from ML Kit text-recognition output.
 * Any other kind treats target as a Bitmap and recycles it, ignoring the argument.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.google.mlkit.vision.text.Text;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuation;
import p7.DetectedArea;

public final class ResultCallback implements Function1 {
    /**
     * Fixed at construction. Values 0, 1 and 2 select the continuation branches, and every other
     * value selects the Bitmap branch.
     */
    public final int kind;
    public final Object target;

    public ResultCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                ((CancellableContinuation) target).resumeWith((String) obj);
                return Unit.INSTANCE;
            case 1:
                // The throwable is cast but not inspected. The continuation still resumes normally
                // with Unit.
                Throwable th = (Throwable) obj;
                CancellableContinuation cancellableContinuation = (CancellableContinuation) target;
                Unit unit = Unit.INSTANCE;
                cancellableContinuation.resumeWith(unit);
                return unit;
            case 2:
                Text text = (Text) obj;
                CancellableContinuation cancellableContinuation2 = (CancellableContinuation) target;
                text.getClass();
                Iterable textBlocks = text.getTextBlocks();
                textBlocks.getClass();
                // collectionSizeOrDefault presizes the list with the block count when textBlocks
                // is a Collection, and with 10 otherwise.
                ArrayList blocks = new ArrayList(CollectionsKt.collectionSizeOrDefault(textBlocks, 10));
                for (Text.TextBlock textBlock : (Iterable<Text.TextBlock>) textBlocks) {
                    // Each block becomes one DetectedArea with its text and a float copy of its
                    // bounding box, keeping the block order. A null block text throws
                    // NullPointerException.
                    blocks.add(new DetectedArea(Objects.requireNonNull(textBlock.getText()), new RectF(textBlock.getBoundingBox())));
                }
                cancellableContinuation2.resumeWith(blocks);
                return Unit.INSTANCE;
            default:
                // Reached for any kind outside 0 to 2. The bitmap's memory is released, and later
                // use of that Bitmap is invalid.
                Throwable th2 = (Throwable) obj;
                ((Bitmap) target).recycle();
                return Unit.INSTANCE;
        }
    }
}
