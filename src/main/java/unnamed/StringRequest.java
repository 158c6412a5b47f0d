/*
 * Volley request that decodes the response body to a string using the charset named in its headers
 * and hands it to a listener. Cancelling clears the listener under a lock, so a delivery that
 * reads it afterwards is skipped.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

public class StringRequest extends Request {
    /**
     * Guarded by mLock and set to null by cancel.
     */
    private Listener mListener;
    private final Object mLock = new Object();
    public StringRequest(int i, String str, Listener listener, ErrorListener errorListener) {
        super(i, str, errorListener);
        mListener = listener;
    }

    public StringRequest(String str, Listener listener, ErrorListener errorListener) {
        // Method 0 is Volley's GET.
        this(0, str, listener, errorListener);
    }
    @Override
    public void cancel() {
        super.cancel();
        synchronized (mLock) {
            mListener = null;
        }
    }

    @Override
    public void deliverResponse(Object obj) {
        deliverResponse((String) obj);
    }
    public void deliverResponse(String str) {
        Listener listener;
        synchronized (mLock) {
            // Reads the listener under the lock but calls it outside, so a cancel that lands after
            // this read still lets the callback run once.
            listener = mListener;
        }
        if (listener != null) {

            listener.onResponse(str);
        }
    }
    @Override
    public Response parseNetworkResponse(NetworkResponse networkResponse) {
        String str;
        try {
            // Falls back to ISO-8859-1 when the headers name no charset.
            str = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "ISO-8859-1"));
        } catch (UnsupportedEncodingException unused) {
            // A charset name the platform does not support falls back to the platform default
            // charset.
            str = new String(networkResponse.data);
        }
        return Response.success(str, HttpHeaderParser.parseCacheHeaders(networkResponse));
    }
}
