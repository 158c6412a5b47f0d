/*
 * Keeps the message list it is built with and returns that very list, uncopied and unchecked for
 * null.
 */
package proto;

import java.util.List;

/** A response holding messages. */
public final class MessagesResponse {
    private final List<Object> messages;

    public MessagesResponse(List<Object> messages) {
        this.messages = messages;
    }

    public List<Object> getMessages() {
        return messages;
    }
}
