package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

/**
 * The settings of one framework SQLite open helper (lost type): DelegatingFunction0's case 1
 * creates its {@link OpenHelper}, in the no-backup directory when {@link #noBackup} is set.
 */
public final class DatabaseConfig2 {
    public final Context context;
    public final String name;
    public final SupportSQLiteOpenHelper.Callback migrationRegistry;
    public final boolean noBackup;
    public final boolean flag;
    public boolean writeAheadLogging;

    public DatabaseConfig2(Context context, String name, SupportSQLiteOpenHelper.Callback migrationRegistry, boolean noBackup, boolean flag) {
        this.context = context;
        this.name = name;
        this.migrationRegistry = migrationRegistry;
        this.noBackup = noBackup;
        this.flag = flag;
    }

    /** Holds the opened database (none at first). */
    public static final class DatabaseHolder {
        public SupportSQLiteDatabase database;

        public DatabaseHolder(SupportSQLiteDatabase database) {
            this.database = database;
        }
    }

    /** Opens the file at the callback's version; creating and upgrading go to the callback. */
    public static final class OpenHelper extends SQLiteOpenHelper {
        public final DatabaseHolder holder;
        public final SupportSQLiteOpenHelper.Callback callback;
        public final boolean flag;

        public OpenHelper(Context context, String name, DatabaseHolder holder, SupportSQLiteOpenHelper.Callback callback, boolean flag) {
            super(context, name, null, callback.version);
            this.holder = holder;
            this.callback = callback;
            this.flag = flag;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(new FrameworkSQLiteDatabase(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(new FrameworkSQLiteDatabase(db), oldVersion, newVersion);
        }
    }
}
