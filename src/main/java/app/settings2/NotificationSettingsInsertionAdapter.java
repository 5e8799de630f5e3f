/*
 * Provides the insert statement for NotificationSetting rows and binds loginId to parameter 1 and
 * enabled to parameter 2.
 */
package app.settings2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.NotificationSetting;

@SuppressWarnings("deprecation")
public final class NotificationSettingsInsertionAdapter extends EntityInsertionAdapter {
  public NotificationSettingsInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `notification_settings` (`loginId`,`enabled`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object item) {
    final NotificationSetting value = (NotificationSetting) item;
    if (value.loginId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.loginId);
    }
    final int _tmp;
    // SQLite has no boolean type, so enabled is stored as 1 for true and 0 for false. The reader
    // maps any nonzero value back to true.
    _tmp = value.enabled ? 1 : 0;
    stmt.bindLong(2, _tmp);
  }
}
