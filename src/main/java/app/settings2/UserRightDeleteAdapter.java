/*
 * Holds a reusable statement that deletes every row of user_right. deleteAll acquires it and
 * releases it around each run.
 */
package app.settings2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("deprecation")
public final class UserRightDeleteAdapter extends SharedSQLiteStatement {
  public UserRightDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM user_right";
  }
}
