/*
 * Draws one recorded frame at a time from a list of image files. The frame is rotated, mirrored
 * and scaled to cover the whole view. setSourceSize and setImageRotation only store the geometry,
 * which becomes a matrix in onLayout, so both must be set before the next layout pass. showFrame
 * decodes a frame into a reused bitmap and requests a redraw.
 */
package zenvetec.mirror;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.util.List;

public class RotatedImageView extends View
{
    private List<File> recordedFiles;
    private int sourceWidth, sourceHeight, imageRotation;
    /**
     * -1 means nothing has been decoded yet, so the first showFrame call draws whatever index it
     * is given.
     */
    private int currentFrameIndex = -1;
    private Bitmap frameBitmap;
    private Matrix transformMatrix;

    public RotatedImageView(Context context)
    {
        super(context);
    }

    public RotatedImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public RotatedImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RotatedImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        transformMatrix = null;
    }

    public void setSourceSize(int w, int h)
    {
        sourceWidth = w;
        sourceHeight = h;
    }

    /*
     * Angle of the image clock-wise.
     */
    public void setImageRotation(int rotation)
    {
        imageRotation = rotation;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
        updateTransform();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (frameBitmap != null)
            canvas.drawBitmap(frameBitmap, transformMatrix, null);
    }

    private void updateTransform()
    {
        transformMatrix = new Matrix();
        // The rotated image is treated as portrait: its width is the smaller source side and its
        // height the larger, e.g. 720x480 gives 480 wide by 720 high.
        int trasnformedW = Math.max(sourceWidth, sourceHeight);
        int transformedH = Math.min(sourceWidth, sourceHeight);

        if (imageRotation != 0)
        {
            // The image is rotated about the source centre and then shifted by half the portrait
            // size, which puts the rotated image's top-left at the origin.
            transformMatrix.postTranslate(-sourceWidth / 2, -sourceHeight / 2);
            transformMatrix.postRotate(imageRotation);
            transformMatrix.postTranslate(transformedH / 2, trasnformedW / 2);
        }

        // Centres the portrait box in the view; a 1080x1920 view with a 480x720 box shifts it by
        // 300 and 600.
        transformMatrix.postTranslate((getWidth() - transformedH) / 2, (getHeight() - trasnformedW) / 2);

        // Negative horizontal scale mirrors the image around the view's center
        float scaleFactor = Math.max((float) getWidth() / transformedH, (float) getHeight() / trasnformedW);
        // The larger of the two ratios makes the frame cover the view and crop the overflow; in
        // the example this is max(1080/480, 1920/720), about 2.67.
        transformMatrix.postScale(-scaleFactor, scaleFactor, getWidth() / 2, getHeight() / 2);
    }

    public void setRecordedFiles(List<File> recordedFiles)
    {
        this.recordedFiles = recordedFiles;
        // Starts on the middle frame, e.g. index 100 of 200 files.
        showFrame(recordedFiles.size() / 2);
    }

    public void showFrame(int frameIndex)
    {
        // A null list, an index at or past the end, or the frame already shown returns without
        // decoding.
        if (recordedFiles == null || frameIndex >= recordedFiles.size() || currentFrameIndex == frameIndex)
            return;

        frameBitmap = decodeFrame(frameBitmap, frameIndex);
        currentFrameIndex = frameIndex;
        invalidate();
    }

    private Bitmap decodeFrame(Bitmap bitmap, int frameIndex)
    {
        if (bitmap == null)
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first frame is decoded as mutable so later frames can decode into the same
            // memory through inBitmap, which BitmapFactory accepts only for mutable bitmaps.
            options.inMutable = true;
            options.inSampleSize = 1;
            return BitmapFactory.decodeFile(recordedFiles.get(frameIndex).getAbsolutePath(), options);
        }
        else
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reuse needs the new frame to fit in the existing bitmap, which holds while all
            // frames share one size.
            options.inBitmap = bitmap;
            options.inSampleSize = 1;
            return BitmapFactory.decodeFile(recordedFiles.get(frameIndex).getAbsolutePath(), options);
        }
    }
}
