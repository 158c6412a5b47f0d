/*
 * Continuation frame for a suspending DatabaseTask call. It stores the resumed result and
 * re-enters execute with itself, and its fields keep state between suspension points.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseContinuation extends ContinuationBase {
    public DatabaseTask state;
    public SQLiteDatabase database;
    public Object result;
    public int flags;
    public final DatabaseTask task;

    public DatabaseContinuation(DatabaseTask databaseTask, ContinuationBase continuationBase) {
        super(continuationBase);
        this.task = databaseTask;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of flags is set on each resume before execute is re-entered; the other bits
        // are left as they were.
        this.flags |= Integer.MIN_VALUE;
        return this.task.execute(null, null, this);
    }
}
