/*
 * Implements the DAO over Room. observeAll returns a Flow that reruns its SELECT whenever Room
 * reports rotated_images changed, mapping each row's imageUri column to a DetectedText.
 */
package dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import textdetection.DetectedText;

/**
 * Lost; written from AppDatabase_Impl, as Room generates it: the "rotated_images" DAO over the
 * database, with only the query its callers use.
 */
public final class RotatedImageDao_Impl implements RotatedImageDao {
  private final RoomDatabase __db;

  public RotatedImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Flow<List<DetectedText>> observeAll() {
    // The query has no bind arguments, hence 0. Every rerun of the Callable reuses this statement,
    // and it goes back to Room's pool only when the Callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM rotated_images", 0);
    // false runs the query outside a transaction. The table-name array tells Room's invalidation
    // tracker which table triggers a new emission.
    return CoroutinesRoom.Companion.createFlow(__db, false, new String[] {"rotated_images"}, new Callable<List<DetectedText>>() {
      @Override
      public List<DetectedText> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the result lacks an imageUri column; every other column is ignored.
          final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUri");
          final List<DetectedText> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new DetectedText(_cursor.getString(_cursorIndexOfImageUri)));
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping throws, so no emission leaves one open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
