/*
 * Task that, when run, sends an HTTP/2 ping reply on its connection and returns -1L; the task name
 * and flag go to the NamedValue base.
 */
package unnamed;

import okhttp3.internal.http2.Http2Connection;

public final class ConnectionWriteTask extends NamedValue {
    public final int flushLength;
    public final int flushOffset;
    public final Http2Connection connection;

    public ConnectionWriteTask(String taskName, boolean flagSet, Http2Connection connection, int flushLength, int flushOffset) {
        super(taskName, flagSet);
        this.connection = connection;
        // The fields are stored crosswise and read back crosswise in nextValue, so writePing gets
        // the fourth constructor argument first and the fifth second.
        this.flushOffset = flushLength;
        this.flushLength = flushOffset;
    }

    @Override
    public final long nextValue() {
        int flushOffset = this.flushOffset;
        int offset = this.flushLength;
        connection.getClass();
        // Writes the ping reply; a failed write fails the connection.
        connection.writePing(true, flushOffset, offset);

        return -1L;
    }
}
