package dao

/**
 * The app database's data access object, as `AppDatabase.getDao` returns it. Lost name: the
 * first commit's generated implementation (`RotatedImageDao_Impl`, of the "rotated_images" table)
 * is not in the sources; no caller uses a member of it.
 */
interface AppDao
