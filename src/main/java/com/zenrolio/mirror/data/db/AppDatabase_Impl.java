/*
 * Supplies the Room implementation of AppDatabase, which holds a single table, rotated_images.
 * createOpenHelper builds the SQLite open helper from the configuration's factory, and
 * createInvalidationTracker tells observers when that table changes. getDao hands out one shared
 * DAO, created on first use. clearAllTables empties the table and then compacts the database file.
 * No auto-migrations or auto-migration specs are declared.
 */
package com.zenrolio.mirror.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import helper.OpenHelperDelegate;

import dao.RotatedImageDao;
import dao.RotatedImageDao_Impl;


@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public static final int STABILITY = 0;

  public volatile RotatedImageDao_Impl _rotatedImageDao;

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // RoomOpenHelper receives the delegate and two identity hash strings, which it checks against
    // the schema recorded in an existing database file when opening it.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new OpenHelperDelegate(this, 1, 1), "3d30984fa0869d4e57dc5dc62c003bbf", "ae2079b65f047336323e62f13f4c7876");
    final Context _context = config.context;
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(_context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    // The shadow-table and view maps are empty, so changes are tracked only for the named table
    // itself.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "rotated_images");
  }

  @Override
  public final List getAutoMigrations(Map migrations) {
    return new ArrayList<>();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  protected final Map getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO class to an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(RotatedImageDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries are allowed in the
    // configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `rotated_images`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint and VACUUM run after endTransaction. VACUUM is skipped while an
      // enclosing transaction is still open, because SQLite rejects it inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final RotatedImageDao getDao() {
    // Double-checked locking. The volatile field lets the unlocked read see a fully built
    // instance. The second check under the lock stops two threads from each creating a DAO.
    if (_rotatedImageDao != null) {
      return _rotatedImageDao;
    } else {
      synchronized(this) {
        if(_rotatedImageDao == null) {
          _rotatedImageDao = new RotatedImageDao_Impl(this);
        }
        return _rotatedImageDao;
      }
    }
  }
}
