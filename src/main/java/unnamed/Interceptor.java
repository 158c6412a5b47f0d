package unnamed;

import okhttp3.Interceptor.Chain;
import okhttp3.Response;

public interface Interceptor {
    /**
     * Implementations receive the chain and return the resulting Response.
     */
    Response intercept(Chain chain);
}
