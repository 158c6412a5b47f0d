/*
 * Reads, inserts and deletes SystemIdInfo rows keyed by work_spec_id. The lookup runs a pooled
 * query, the insert goes through an adapter, and the delete reuses a shared statement. Every
 * method first asserts it is not inside a suspending transaction.
 */
package unnamed;

import android.database.Cursor;

public final class SystemIdInfoDao {
    public final WorkDatabase2 database;
    public final DaoStatement deleteStatement;
    public final SystemIdInfoInsertAdapter insertAdapter;

    public SystemIdInfoDao(WorkDatabase2 workDatabase2) {
        this.database = workDatabase2;
        this.insertAdapter = new SystemIdInfoInsertAdapter(workDatabase2, 1);
        this.deleteStatement = new DaoStatement(workDatabase2, 0);
    }

    public final SystemIdInfo getSystemIdInfo(String workSpecId) {
        RoomSqlQuery sqlQuery = RoomSqlQuery.acquire(1, "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?");
        // A null id is bound as SQL NULL, and work_spec_id=NULL never matches, so the result is
        // null.
        if (workSpecId == null) {
            sqlQuery.bindNull(1);
        } else {
            sqlQuery.bindString(1, workSpecId);
        }
        WorkDatabase2 workDatabase2 = this.database;
        workDatabase2.assertNotSuspendingTransaction();
        Cursor query = Coroutines.query(workDatabase2, sqlQuery);
        try {
            int columnIndex = Coroutines.columnIndex(query, "work_spec_id");
            int columnIndex2 = Coroutines.columnIndex(query, "system_id");
            SystemIdInfo systemIdInfo = null;
            // Only the first row is read; with no row, null is returned.
            if (query.moveToFirst()) {
                String string = query.getString(columnIndex);
                systemIdInfo = new SystemIdInfo(string, query.getInt(columnIndex2));
            }
            return systemIdInfo;
        } finally {
            // The cursor is closed and the pooled query released even if reading throws.
            query.close();
            sqlQuery.release();
        }
    }

    public final void insert(SystemIdInfo systemIdInfo) {
        WorkDatabase2 workDatabase2 = this.database;
        workDatabase2.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped while endTransaction still runs.
        workDatabase2.beginTransaction();
        try {
            this.insertAdapter.insert(systemIdInfo);
            workDatabase2.setTransactionSuccessful();
        } finally {
            workDatabase2.endTransaction();
        }
    }

    public final void deleteByWorkSpecId(String workSpecId) {
        WorkDatabase2 workDatabase2 = this.database;
        workDatabase2.assertNotSuspendingTransaction();
        SharedStatement statementHolder = this.deleteStatement;
        SqliteStatement statement = statementHolder.acquire();
        // The id is bound before the transaction opens, with the same null handling as the lookup.
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        workDatabase2.beginTransaction();
        try {
            statement.executeUpdateDelete();
            workDatabase2.setTransactionSuccessful();
        } finally {
            workDatabase2.endTransaction();
            // The shared statement goes back to its holder only after the transaction has ended,
            // even on failure.
            statementHolder.release(statement);
        }
    }
}
