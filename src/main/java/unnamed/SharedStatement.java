package unnamed;

import androidx.room.RoomDatabase;

/**
 * A statement shared over one Room database (lost type): DelegatingFunction0's case 5 compiles
 * its query on the database's writable connection.
 */
public abstract class SharedStatement {
    public final RoomDatabase database;

    public SharedStatement(RoomDatabase database) {
        this.database = database;
    }

    /** The SQL of the statement. */
    public abstract String createQuery();
}
