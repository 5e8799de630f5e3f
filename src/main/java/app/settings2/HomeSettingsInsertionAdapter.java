/*
 * Provides the insert statement for HomeSetting rows and binds an entity's fields to its two
 * placeholders, loginId first and homepage second.
 */
package app.settings2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.HomeSetting;

@SuppressWarnings("deprecation")
public final class HomeSettingsInsertionAdapter extends EntityInsertionAdapter {
  public HomeSettingsInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR REPLACE makes a row that conflicts on a unique key overwrite the old row instead of
    // failing.
    return "INSERT OR REPLACE INTO `home_settings` (`loginId`,`homepage`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, Object item) {
    final HomeSetting value = (HomeSetting) item;
    if (value.loginId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.loginId);
    }
    if (value.homepage == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.homepage);
    }
  }
}
