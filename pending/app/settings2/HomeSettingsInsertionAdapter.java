package app.settings2;

import g1.g_2;
import g1.n_2;

import app.model.HomeSetting;

@SuppressWarnings("deprecation")
public final class HomeSettingsInsertionAdapter extends g_2 {
  public HomeSettingsInsertionAdapter(n_2 database) {
    super(database);
  }

  @Override
  public String c() {
    // A row that conflicts on a unique or primary key is replaced instead of failing.
    return "INSERT OR REPLACE INTO `home_settings` (`loginId`,`homepage`) VALUES (?,?)";
  }

  /**
   * Positions 1 and 2 follow the column order given in c().
   */
  @Override
  public void e(j1.e stmt, Object item) {
    final HomeSetting value = (HomeSetting) item;
    if (value.loginId == null) {
      stmt.t(1);
    } else {
      stmt.k(1, value.loginId);
    }
    if (value.homepage == null) {
      stmt.t(2);
    } else {
      stmt.k(2, value.homepage);
    }
  }
}
