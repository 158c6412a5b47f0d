/*
 * Holds the settings that describe a Room database setup: context, name, open-helper factory,
 * journal mode, callbacks, migrations, executors, prepackaged-database sources, type converters
 * and multi-instance invalidation. Every constructor except the full one chains into it and fills
 * the parameters it lacks with fixed defaults. Those defaults are null for the copy sources,
 * prepackaged callback, TypeConverterFactory and CoroutineContext, empty lists for type converters
 * and auto-migration specs, and false for allowDestructiveMigrationForAllTables. Arguments are
 * neither checked nor copied, so lists and sets passed in are shared with the caller. The only
 * derived field is hasIntent, and the only mutable one is initialized.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.room.MultiInstanceInvalidationService;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;

public class DatabaseConfig {
    /**
     * False from every shorter constructor except the one that takes it as its last parameter.
     */
    public final boolean allowDestructiveMigrationForAllTables;
    public final boolean allowDestructiveMigrationOnDowngrade;
    public final boolean allowMainThreadQueries;
    /**
     * Raw list; the shorter constructors pass an empty list rather than null when it is not given.
     */
    public final List autoMigrationSpecs;
    /**
     * Stored by reference, so later changes to the caller's list show through here.
     */
    public final List callbacks;
    public final Context context;
    /**
     * Null unless the full constructor is called with a value.
     */
    public final CoroutineContext coroutineContext;
    /**
     * The file, the input stream supplier and the asset path are three separate
     * prepackaged-database sources; each stays null unless a constructor is given it.
     */
    public final File copyFromFile;
    /**
     * The Callable is only stored here and never called, so no stream is opened while building the
     * config.
     */
    public final Callable<InputStream> copyFromInputStream;
    public final String copyFromAssetPath;
    public final String name;
    public final SupportSQLiteOpenHelper.Factory openHelperFactory;
    public final RoomDatabase.JournalMode journalMode;
    public final RoomDatabase.MigrationContainer migrationContainer;
    /**
     * Set of schema version numbers, kept exactly as passed, including null or empty.
     */
    public final Set<Integer> migrationNotRequiredFrom;
    /**
     * Set independently of intent, so the flag can be true while hasIntent is false.
     */
    public final boolean multiInstanceInvalidation;
    /**
     * Null unless a caller passes one or a boolean constructor builds one.
     */
    public final Intent intent;
    /**
     * Derived once from intent, so it can never disagree with whether intent is null.
     */
    public final boolean hasIntent;
    public final RoomDatabase.PrepackagedDatabaseCallback prepackagedDatabaseCallback;
    /**
     * The ten-parameter constructor passes the same executor for both queries and transactions.
     */
    public final Executor queryExecutor;
    public final Executor transactionExecutor;
    /**
     * Null unless the full constructor is used.
     */
    public final TypeConverterFactory typeConverterFactory;
    public final List typeConverters;
    /**
     * Starts true for every instance, and no code here changes it.
     */
    public boolean initialized = true;

    /**
     * The only constructor that assigns fields; every other overload ends here, so a new field
     * needs a parameter added and forwarded in each overload.
     */
    public DatabaseConfig(Context context, String name, SupportSQLiteOpenHelper.Factory openHelperFactory, RoomDatabase.JournalMode journalMode, List<? extends RoomDatabase.Callback> callbacks, boolean allowMainThreadQueries, RoomDatabase.MigrationContainer migrationContainer, Executor queryExecutor, Executor transactionExecutor, Intent intent, boolean multiInstanceInvalidation, boolean allowDestructiveMigrationOnDowngrade, Set<Integer> migrationNotRequiredFrom, String copyFromAssetPath, File copyFromFile, Callable<InputStream> copyFromInputStream, RoomDatabase.PrepackagedDatabaseCallback prepackagedDatabaseCallback, List<? extends Object> typeConverters, List<Object> autoMigrationSpecs, boolean allowDestructiveMigrationForAllTables, TypeConverterFactory typeConverterFactory, CoroutineContext coroutineContext) {
        this.context = context;
        this.name = name;
        this.openHelperFactory = openHelperFactory;
        this.journalMode = journalMode;
        this.callbacks = callbacks;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.migrationContainer = migrationContainer;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        this.intent = intent;
        this.multiInstanceInvalidation = multiInstanceInvalidation;
        this.allowDestructiveMigrationOnDowngrade = allowDestructiveMigrationOnDowngrade;
        this.migrationNotRequiredFrom = migrationNotRequiredFrom;
        this.copyFromAssetPath = copyFromAssetPath;
        this.copyFromFile = copyFromFile;
        this.copyFromInputStream = copyFromInputStream;
        this.prepackagedDatabaseCallback = prepackagedDatabaseCallback;
        this.typeConverters = typeConverters;
        this.autoMigrationSpecs = autoMigrationSpecs;
        this.allowDestructiveMigrationForAllTables = allowDestructiveMigrationForAllTables;
        this.typeConverterFactory = typeConverterFactory;
        this.coroutineContext = coroutineContext;
        // Computed from the intent parameter, so a non-null Intent always gives true.
        this.hasIntent = intent != null;
    }

    /**
     * Takes everything except the last three values, which become false, null and null.
     */
    public DatabaseConfig(Context context, String name, SupportSQLiteOpenHelper.Factory openHelperFactory, RoomDatabase.JournalMode journalMode, List<? extends RoomDatabase.Callback> callbacks, boolean allowMainThreadQueries, RoomDatabase.MigrationContainer migrationContainer, Executor queryExecutor, Executor transactionExecutor, Intent intent, boolean multiInstanceInvalidation, boolean allowDestructiveMigrationOnDowngrade, Set<Integer> migrationNotRequiredFrom, String copyFromAssetPath, File copyFromFile, Callable<InputStream> copyFromInputStream, RoomDatabase.PrepackagedDatabaseCallback prepackagedDatabaseCallback, List<? extends Object> typeConverters, List<Object> autoMigrationSpecs) {
        this(context, name, openHelperFactory, journalMode, callbacks, allowMainThreadQueries, migrationContainer, queryExecutor, transactionExecutor, intent, multiInstanceInvalidation, allowDestructiveMigrationOnDowngrade, migrationNotRequiredFrom, copyFromAssetPath, copyFromFile, copyFromInputStream, prepackagedDatabaseCallback, typeConverters, autoMigrationSpecs, false, (TypeConverterFactory) null, (CoroutineContext) null);
    }

    /**
     * Like the previous overload but forwards allowDestructiveMigrationForAllTables instead of
     * forcing false.
     */
    public DatabaseConfig(Context context, String name, SupportSQLiteOpenHelper.Factory openHelperFactory, RoomDatabase.JournalMode journalMode, List<? extends RoomDatabase.Callback> list, boolean allowMainThreadQueries, RoomDatabase.MigrationContainer migrationContainer, Executor queryExecutor, Executor transactionExecutor, Intent intent, boolean multiInstanceInvalidation, boolean allowDestructiveMigrationOnDowngrade, Set<Integer> migrationNotRequiredFrom, String copyFromAssetPath, File copyFromFile, Callable<InputStream> copyFromInputStream, RoomDatabase.PrepackagedDatabaseCallback prepackagedDatabaseCallback, List<? extends Object> typeConverters, List<Object> autoMigrationSpecs, boolean allowDestructiveMigrationForAllTables) {
        this(context, name, openHelperFactory, journalMode, list, allowMainThreadQueries, migrationContainer, queryExecutor, transactionExecutor, intent, multiInstanceInvalidation, allowDestructiveMigrationOnDowngrade, migrationNotRequiredFrom, copyFromAssetPath, copyFromFile, copyFromInputStream, prepackagedDatabaseCallback, typeConverters, autoMigrationSpecs, allowDestructiveMigrationForAllTables, (TypeConverterFactory) null, (CoroutineContext) null);
    }

    /**
     * The boolean in the tenth position does not hold an Intent; when true, an explicit Intent for
     * Room's MultiInstanceInvalidationService is built from the context, and when false the intent
     * is null and hasIntent is false.
     */
    public DatabaseConfig(Context context, String name, SupportSQLiteOpenHelper.Factory openHelperFactory, RoomDatabase.JournalMode journalMode, List<? extends RoomDatabase.Callback> list, boolean allowMainThreadQueries, RoomDatabase.MigrationContainer migrationContainer, Executor queryExecutor, Executor transactionExecutor, boolean requireMigration, boolean multiInstanceInvalidation, boolean allowDestructiveMigrationOnDowngrade, Set<Integer> migrationNotRequiredFrom) {
        // No copy sources or prepackaged callback here, so all four become null and both lists
        // empty.
        this(context, name, openHelperFactory, journalMode, list, allowMainThreadQueries, migrationContainer, queryExecutor, transactionExecutor, requireMigration ? new Intent(context, (Class<?>) MultiInstanceInvalidationService.class) : null, multiInstanceInvalidation, allowDestructiveMigrationOnDowngrade, migrationNotRequiredFrom, null, null, null, null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), false, null, null);
    }

    /**
     * Adds the asset path and file; the stream supplier and prepackaged callback stay null.
     */
    public DatabaseConfig(Context context, String name, SupportSQLiteOpenHelper.Factory openHelperFactory, RoomDatabase.JournalMode journalMode, List<? extends RoomDatabase.Callback> list, boolean allowMainThreadQueries, RoomDatabase.MigrationContainer migrationContainer, Executor queryExecutor, Executor transactionExecutor, boolean requireMigration, boolean multiInstanceInvalidation, boolean allowDestructiveMigrationOnDowngrade, Set<Integer> migrationNotRequiredFrom, String copyFromAssetPath, File copyFromFile) {
        this(context, name, openHelperFactory, journalMode, list, allowMainThreadQueries, migrationContainer, queryExecutor, transactionExecutor, requireMigration ? new Intent(context, (Class<?>) MultiInstanceInvalidationService.class) : null, multiInstanceInvalidation, allowDestructiveMigrationOnDowngrade, migrationNotRequiredFrom, copyFromAssetPath, copyFromFile, null, null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), false, null, null);
    }

    /**
     * Adds the input stream supplier to the previous overload.
     */
    public DatabaseConfig(Context context, String name, SupportSQLiteOpenHelper.Factory openHelperFactory, RoomDatabase.JournalMode journalMode, List<? extends RoomDatabase.Callback> list, boolean allowMainThreadQueries, RoomDatabase.MigrationContainer migrationContainer, Executor queryExecutor, Executor transactionExecutor, boolean requireMigration, boolean multiInstanceInvalidation, boolean allowDestructiveMigrationOnDowngrade, Set<Integer> migrationNotRequiredFrom, String copyFromAssetPath, File copyFromFile, Callable<InputStream> copyFromInputStream) {
        this(context, name, openHelperFactory, journalMode, list, allowMainThreadQueries, migrationContainer, queryExecutor, transactionExecutor, requireMigration ? new Intent(context, (Class<?>) MultiInstanceInvalidationService.class) : null, multiInstanceInvalidation, allowDestructiveMigrationOnDowngrade, migrationNotRequiredFrom, copyFromAssetPath, copyFromFile, copyFromInputStream, null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), false, null, null);
    }

    /**
     * Adds the prepackaged-database callback; the lists are still empty.
     */
    public DatabaseConfig(Context context, String name, SupportSQLiteOpenHelper.Factory openHelperFactory, RoomDatabase.JournalMode journalMode, List<? extends RoomDatabase.Callback> list, boolean allowMainThreadQueries, RoomDatabase.MigrationContainer migrationContainer, Executor queryExecutor, Executor transactionExecutor, boolean requireMigration, boolean multiInstanceInvalidation, boolean allowDestructiveMigrationOnDowngrade, Set<Integer> migrationNotRequiredFrom, String copyFromAssetPath, File copyFromFile, Callable<InputStream> copyFromInputStream, RoomDatabase.PrepackagedDatabaseCallback prepackagedDatabaseCallback) {
        this(context, name, openHelperFactory, journalMode, list, allowMainThreadQueries, migrationContainer, queryExecutor, transactionExecutor, requireMigration ? new Intent(context, (Class<?>) MultiInstanceInvalidationService.class) : null, multiInstanceInvalidation, allowDestructiveMigrationOnDowngrade, migrationNotRequiredFrom, copyFromAssetPath, copyFromFile, copyFromInputStream, prepackagedDatabaseCallback, CollectionsKt.emptyList(), CollectionsKt.emptyList(), false, null, null);
    }

    /**
     * Adds the type converters; auto-migration specs stay an empty list.
     */
    public DatabaseConfig(Context context, String name, SupportSQLiteOpenHelper.Factory openHelperFactory, RoomDatabase.JournalMode journalMode, List<? extends RoomDatabase.Callback> list, boolean allowMainThreadQueries, RoomDatabase.MigrationContainer migrationContainer, Executor queryExecutor, Executor transactionExecutor, boolean requireMigration, boolean multiInstanceInvalidation, boolean allowDestructiveMigrationOnDowngrade, Set<Integer> migrationNotRequiredFrom, String copyFromAssetPath, File copyFromFile, Callable<InputStream> copyFromInputStream, RoomDatabase.PrepackagedDatabaseCallback prepackagedDatabaseCallback, List<? extends Object> typeConverters) {
        this(context, name, openHelperFactory, journalMode, list, allowMainThreadQueries, migrationContainer, queryExecutor, transactionExecutor, requireMigration ? new Intent(context, (Class<?>) MultiInstanceInvalidationService.class) : null, multiInstanceInvalidation, allowDestructiveMigrationOnDowngrade, migrationNotRequiredFrom, copyFromAssetPath, copyFromFile, copyFromInputStream, prepackagedDatabaseCallback, typeConverters, CollectionsKt.emptyList(), false, null, null);
    }

    /**
     * Accepts every value except the last three, which become false, null and null.
     */
    public DatabaseConfig(Context context, String name, SupportSQLiteOpenHelper.Factory openHelperFactory, RoomDatabase.JournalMode journalMode, List<? extends RoomDatabase.Callback> list, boolean allowMainThreadQueries, RoomDatabase.MigrationContainer migrationContainer, Executor queryExecutor, Executor transactionExecutor, boolean requireMigration, boolean multiInstanceInvalidation, boolean allowDestructiveMigrationOnDowngrade, Set<Integer> migrationNotRequiredFrom, String copyFromAssetPath, File copyFromFile, Callable<InputStream> copyFromInputStream, RoomDatabase.PrepackagedDatabaseCallback prepackagedDatabaseCallback, List<? extends Object> typeConverters, List<Object> autoMigrationSpecs) {
        this(context, name, openHelperFactory, journalMode, list, allowMainThreadQueries, migrationContainer, queryExecutor, transactionExecutor, requireMigration ? new Intent(context, (Class<?>) MultiInstanceInvalidationService.class) : null, multiInstanceInvalidation, allowDestructiveMigrationOnDowngrade, migrationNotRequiredFrom, copyFromAssetPath, copyFromFile, copyFromInputStream, prepackagedDatabaseCallback, typeConverters, autoMigrationSpecs, false, null, null);
    }

    /**
     * Shortest form: no intent, no destructive downgrade, no copy sources, and one executor used
     * for both roles.
     */
    public DatabaseConfig(Context context, String name, SupportSQLiteOpenHelper.Factory openHelperFactory, RoomDatabase.JournalMode journalMode, List<? extends RoomDatabase.Callback> list, boolean allowMainThreadQueries, RoomDatabase.MigrationContainer migrationContainer, Executor queryExecutor, boolean multiInstanceInvalidation, Set<Integer> migrationNotRequiredFrom) {
        // queryExecutor appears twice on purpose, which makes transactionExecutor the same object.
        this(context, name, openHelperFactory, journalMode, list, allowMainThreadQueries, migrationContainer, queryExecutor, queryExecutor, (Intent) null, multiInstanceInvalidation, false, migrationNotRequiredFrom, null, null, null, null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), false, null, null);
    }
}
