package com.zenrolio.mirror.data.db

import androidx.room.RoomDatabase
import dao.AppDao

/**
 * Abstract so Room can provide the concrete database and the getDao implementation.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun getDao(): AppDao
}
