package unnamed;

/**
 * Lost base of EmptyMessageLite; it names no member.
 */
public abstract class MessageLiteBase {
}
