/*
 * Outcome of a Volley request: either a result with a cache entry, or a VolleyError. Each
 * constructor sets its own fields and leaves the others null, and both set intermediate to false.
 */
package unnamed;

import com.android.volley.Cache;
import com.android.volley.VolleyError;

public final class Response2 {
    public final Object result;
    public final Cache.Entry cacheEntry;
    public final VolleyError error;
    public boolean intermediate;

    public Response2(Object result, Cache.Entry cacheEntry) {
        this.intermediate = false;
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    public Response2(VolleyError error) {
        this.intermediate = false;
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }
}
