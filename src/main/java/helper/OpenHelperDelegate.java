/*
 * Describes to Room a database schema of a single table, rotated_images, keyed by a non-null text
 * imageUri. Room creates that table on a fresh database, forwards each open to the owning
 * database, and compares the live table with the expected one to accept or reject the file.
 */
package helper;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zenrolio.mirror.data.db.AppDatabase;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Lost; written from AppDatabase_Impl (new OpenHelperDelegate(this, 1, 1)), as Room generates its
 * open-helper delegate: the schema of version [version], the one table "rotated_images"
 * (textdetection.DetectedText). The third argument's meaning is lost and unused.
 */
public final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
  private final AppDatabase database;

  public OpenHelperDelegate(AppDatabase database, int version, int index) {
    // The version goes to Room's delegate as the schema version of this layout.
    super(version);
    this.database = database;
  }

  @Override
  public void createAllTables(SupportSQLiteDatabase db) {
    // IF NOT EXISTS keeps a repeated call from failing on an existing table.
    db.execSQL("CREATE TABLE IF NOT EXISTS `rotated_images` (`imageUri` TEXT NOT NULL, PRIMARY KEY(`imageUri`))");
  }

  @Override
  public void dropAllTables(SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS `rotated_images`");
  }

  @Override
  public void onCreate(SupportSQLiteDatabase db) {
  }

  @Override
  public void onOpen(SupportSQLiteDatabase db) {
    database.onOpen(db);
  }

  @Override
  public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
    final HashMap<String, TableInfo.Column> _columns = new HashMap<>(1);
    // The arguments read: not null, first primary-key column, no default value.
    _columns.put("imageUri", new TableInfo.Column("imageUri", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    final TableInfo _info = new TableInfo("rotated_images", _columns, new HashSet<>(0), new HashSet<>(0));
    final TableInfo _existing = TableInfo.read(db, "rotated_images");
    // Any difference, such as a nullable imageUri or an extra column, fails validation and puts
    // both layouts in the message.
    if (!_info.equals(_existing)) {
      return new RoomOpenHelper.ValidationResult(false, "rotated_images(textdetection.DetectedText).\n Expected:\n" + _info + "\n Found:\n" + _existing);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
