/*
 * Provides the insert statement for UserRight rows, binding right to parameter 1 and enabled, as 1
 * or 0, to parameter 2.
 */
package app.settings2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.UserRight;

@SuppressWarnings("deprecation")
public final class UserRightInsertionAdapter extends EntityInsertionAdapter {
  public UserRightInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR REPLACE lets a row that hits a unique conflict overwrite the existing one, so a repeated
    // entity does not abort the batch.
    return "INSERT OR REPLACE INTO `user_right` (`right`,`enabled`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object item) {
    final UserRight value = (UserRight) item;
    if (value.right == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.right);
    }
    final int _tmp;
    _tmp = value.enabled ? 1 : 0;
    stmt.bindLong(2, _tmp);
  }
}
