package unnamed;

/**
 * Lost base of AwaitableJob (the role of kotlinx.coroutines.Deferred's await, whose other members
 * the copy does not implement): await suspends until the job completes and returns its value.
 */
public interface Awaitable {
    Object await(Continuation2 continuation);
}
