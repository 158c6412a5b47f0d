package unnamed;

/**
 * Lost type that NeverRetryPredicate hands to its base; it names no member.
 */
public interface ExceptionHandler {
}
