package unnamed;

public interface Interceptor {
    /**
     * Implementations receive the chain and return the resulting Response.
     */
    Response intercept(Chain chain);
}
