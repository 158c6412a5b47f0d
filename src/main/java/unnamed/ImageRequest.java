/*
 * Volley GET request that downloads image bytes and decodes them into a Bitmap no larger than a
 * maximum width and height, fitted by a scale type. parseNetworkResponse decodes under a lock
 * shared by every instance. decode reads the bounds, sizes the target with resolveDimension, picks
 * a power-of-two sample size and scales down anything still too big. deliverResponse hands the
 * bitmap to the listener unless cancel has cleared it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

public class ImageRequest extends Request {
    public static final Object LOCK = new Object();
    public final Bitmap.Config config;
    public final Object lock;
    public Response.Listener listener;
    public final int maxHeight;
    public final int maxWidth;
    public final ImageView.ScaleType scaleType;

    @Deprecated
    public ImageRequest(String str, Response.Listener successListener, int i, int i2, Bitmap.Config config, ErrorListener errorListener) {
        this(str, successListener, i, i2, ImageView.ScaleType.CENTER_INSIDE, config, errorListener);
    }

    public ImageRequest(String str, Response.Listener successListener, int i, int i2, ImageView.ScaleType scaleType, Bitmap.Config config, ErrorListener errorListener) {
        super(0, str, errorListener);
        this.lock = new Object();
        // Volley DefaultRetryPolicy with a 1000 ms initial timeout and two retries, doubling the
        // timeout on each retry.
        setRetryPolicy(new DefaultRetryPolicy(1000, 2, 2.0f));
        this.listener = successListener;
        this.config = config;
        // A maximum of 0 leaves that side unconstrained, and both at 0 decodes at full size.
        this.maxWidth = i;
        this.maxHeight = i2;
        this.scaleType = scaleType;
    }

    /**
     * Computes one output side (the primary) from the maximum and actual sizes of both sides;
     * decode calls it once for width and once for height with the arguments swapped.
     */
    public static int resolveDimension(int maxPrimary, int maxSecondary, int actualPrimary, int actualSecondary, ImageView.ScaleType scaleType) {
        if (maxPrimary == 0 && maxSecondary == 0) {
            return actualPrimary;
        }
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            if (maxPrimary == 0) {
                return actualPrimary;
            }
            return maxPrimary;
        }
        if (maxPrimary == 0) {
            // Only the other side is bounded, so the aspect ratio is kept: 400x300 with a maximum
            // height of 150 gives a width of (int)(400*150/300)=200.
            return (int) (actualPrimary * ((double) maxSecondary / actualSecondary));
        }
        if (maxSecondary == 0) {
            return maxPrimary;
        }
        double ratio = (double) actualSecondary / actualPrimary;
        int resized = maxPrimary;
        // CENTER_CROP grows the side so the image covers the box: 400x300 into 200x200 gives a
        // width of 266 and a height of 200.
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            if (resized * ratio < maxSecondary) {
                resized = (int) (maxSecondary / ratio);
            }
            return resized;
        }
        // Other scale types shrink the side so the image fits inside: 400x300 into 200x200 gives a
        // width of 200 and a height of 150.
        if (resized * ratio > maxSecondary) {
            resized = (int) (maxSecondary / ratio);
        }
        return resized;
    }

    public final Response decode(NetworkResponse response) {
        Bitmap decodeByteArray;
        byte[] bArr = response.data;
        BitmapFactory.Options options = new BitmapFactory.Options();
        int i = this.maxHeight;
        int i2 = this.maxWidth;
        if (i2 == 0 && i == 0) {
            options.inPreferredConfig = this.config;
            decodeByteArray = BitmapFactory.decodeByteArray(bArr, 0, bArr.length, options);
        } else {
            // The first pass fills only outWidth and outHeight, without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bArr, 0, bArr.length, options);
            int i3 = options.outWidth;
            int i4 = options.outHeight;
            ImageView.ScaleType scaleType = this.scaleType;
            int resolveDimension = resolveDimension(i2, i, i3, i4, scaleType);
            int resolveDimension2 = resolveDimension(i, i2, i4, i3, scaleType);
            options.inJustDecodeBounds = false;
            // Takes the largest power of two not above the smaller shrink ratio: 400x300 to
            // 200x150 gives a ratio of 2 and inSampleSize 2, and a ratio of 3.5 also gives 2.
            double min = Math.min((double) i3 / resolveDimension, (double) i4 / resolveDimension2);
            float f = 1.0f;
            while (true) {
                float f2 = 2.0f * f;
                if (!(f2 <= min)) {
                    break;
                }
                f = f2;
            }
            options.inSampleSize = (int) f;
            Bitmap decodeByteArray2 = BitmapFactory.decodeByteArray(bArr, 0, bArr.length, options);
            // A sampled bitmap still larger than the target is rescaled with filtering and the
            // intermediate is recycled; a null decode passes through unchanged.
            if (decodeByteArray2 == null || (decodeByteArray2.getWidth() <= resolveDimension && decodeByteArray2.getHeight() <= resolveDimension2)) {
                decodeByteArray = decodeByteArray2;
            } else {
                decodeByteArray = Bitmap.createScaledBitmap(decodeByteArray2, resolveDimension, resolveDimension2, true);
                decodeByteArray2.recycle();
            }
        }
        // A null bitmap, as from bytes that cannot be decoded, becomes a ParseError, and success
        // carries cache entries parsed from the response headers.
        return decodeByteArray == null ? Response.error(new ParseError(response)) : Response.success(decodeByteArray, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public final void cancel() {
        super.cancel();
        // Because the listener is cleared under the lock, a response delivered after cancel
        // reaches nobody.
        synchronized (this.lock) {
            this.listener = null;
        }
    }

    @Override
    public final void deliverResponse(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        Response.Listener successListener;
        // The listener is read under the lock but called outside it, so the callback never runs
        // while the lock is held.
        synchronized (this.lock) {
            successListener = this.listener;
        }
        if (successListener != null) {
            successListener.onResponse(bitmap);
        }
    }

    @Override
    public final Priority getPriority() {
        return Priority.LOW;
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse response) {
        Response response2;
        // Decoding is serialized across all image requests
        synchronized (LOCK) {
            try {
                response2 = decode(response);
            } catch (OutOfMemoryError e) {
                VolleyLog.e("Caught OOM for %d byte image, url=%s", Integer.valueOf(response.data.length), getUrl());
                return Response.error(new ParseError(e));
            }
        }
        return response2;
    }
}
