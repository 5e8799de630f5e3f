package app.settings2;

import g1.g_2;
import g1.n_2;

import app.model.NotificationSetting;

@SuppressWarnings("deprecation")
public final class NotificationSettingsInsertionAdapter extends g_2 {
  public NotificationSettingsInsertionAdapter(n_2 database) {
    super(database);
  }

  @Override
  public String c() {
    // A row that conflicts on a unique or primary key is replaced instead of failing.
    return "INSERT OR REPLACE INTO `notification_settings` (`loginId`,`enabled`) VALUES (?,?)";
  }

  @Override
  public void e(j1.e stmt, Object item) {
    final NotificationSetting value = (NotificationSetting) item;
    if (value.loginId == null) {
      stmt.t(1);
    } else {
      stmt.k(1, value.loginId);
    }
    final int _tmp;
    // The boolean is stored as 1 or 0, and readers map it back with != 0.
    _tmp = value.enabled ? 1 : 0;
    stmt.F(2, _tmp);
  }
}
