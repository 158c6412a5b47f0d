package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Lost name, written from its caller (AnimationUpdateListener, its last kind): a view filled with
 * paint, whose colour the animator changes.
 */
public class RoundedCornerView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedCornerView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0f, 0f, getWidth(), getHeight(), paint);
    }
}
