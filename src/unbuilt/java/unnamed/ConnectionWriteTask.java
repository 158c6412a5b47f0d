package unnamed;

import java.io.IOException;

public final class ConnectionWriteTask extends NamedValue {
    public final int flushLength;
    public final int flushOffset;
    public final PeerConnection connection;

    public ConnectionWriteTask(String taskName, boolean flagSet, PeerConnection connection, int flushLength, int flushOffset) {
        super(taskName, flagSet);
        this.connection = connection;
        // Each argument is stored in the field of the other name. nextValue reads them back
        // crossed the same way, so sendControlFrame gets them in constructor order.
        this.flushOffset = flushLength;
        this.flushLength = flushOffset;
    }

    @Override
    public final long nextValue() {
        int flushOffset = this.flushOffset;
        int offset = this.flushLength;
        connection.getClass();
        try {
            connection.writer.sendControlFrame(flushOffset, offset, true);
        } catch (IOException exception) {
            connection.failConnection(exception);
        }

        return -1L;
    }
}
