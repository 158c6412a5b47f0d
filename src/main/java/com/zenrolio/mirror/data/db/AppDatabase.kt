package com.zenrolio.mirror.data.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import dao.AppDao

/**
 * Abstract so Room can provide the concrete database and the getDao implementation.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun getDao(): AppDao

    /** Room's open step, for the open-helper delegate (helper.OpenHelperDelegate) that can't reach these protected members. */
    fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
    }
}
