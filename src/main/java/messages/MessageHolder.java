/*
 * Holds a message's content, which carries only the message type. Both objects are immutable once
 * built.
 */
package messages;

/** A message and its content. */
public final class MessageHolder {
    private final Content content;

    public MessageHolder(Content content) {
        this.content = content;
    }

    public Content getContent() {
        return content;
    }

    /** A message's content: its type. */
    public static final class Content {
        /**
         * Typed as any enum, so a reader casts it to the enum it expects before using its values.
         */
        private final Enum<?> messageType;

        public Content(Enum<?> messageType) {
            this.messageType = messageType;
        }

        public Enum<?> getMessageType() {
            return messageType;
        }
    }
}
