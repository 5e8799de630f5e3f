package app.settings2;

import g1.g_2;
import g1.n_2;

import app.model.UserRight;

@SuppressWarnings("deprecation")
public final class UserRightInsertionAdapter extends g_2 {
  public UserRightInsertionAdapter(n_2 database) {
    super(database);
  }

  @Override
  public String c() {
    // Backticks keep the column name right from being read as the SQL keyword RIGHT.
    return "INSERT OR REPLACE INTO `user_right` (`right`,`enabled`) VALUES (?,?)";
  }

  @Override
  public void e(j1.e stmt, Object item) {
    final UserRight value = (UserRight) item;
    if (value.right == null) {
      stmt.t(1);
    } else {
      stmt.k(1, value.right);
    }
    final int _tmp;
    // The boolean is stored as 1 or 0, and readers map it back with != 0.
    _tmp = value.enabled ? 1 : 0;
    stmt.F(2, _tmp);
  }
}
