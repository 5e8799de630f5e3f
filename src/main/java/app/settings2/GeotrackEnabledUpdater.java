/*
 * Holds a reusable UPDATE statement that sets a unit's geotrackEnabled value; parameter 1 is the
 * new value and parameter 2 the guid.
 */
package app.settings2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("deprecation")
public final class GeotrackEnabledUpdater extends SharedSQLiteStatement {
  public GeotrackEnabledUpdater(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE unit_settings SET geotrackEnabled = ? where guid = ?";
  }
}
