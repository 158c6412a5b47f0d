package dao

/**
 * The app database's data access object, as `AppDatabase.getDao` returns it. Lost name; the
 * generated `AppDatabase_Impl` returns the written `RotatedImageDao` (the "rotated_images" table).
 */
interface AppDao
