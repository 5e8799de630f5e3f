package app.settings2;

import android.database.Cursor;

import g1.n_2;
import g1.p_2;
import g1.s_2;

import app.model.NotificationSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationSettingsDaoImpl implements NotificationSettingsDao {
  public final n_2 __db;

  public final NotificationSettingsInsertionAdapter __insertionAdapterOfNotificationSetting;

  public NotificationSettingsDaoImpl(n_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationSetting = new NotificationSettingsInsertionAdapter(__db);
  }

  @Override
  public void insert(NotificationSetting notificationSetting) {
    __db.b();
    __db.c();
    // k() sits in finally so it runs even when the insert throws; n() is skipped then.
    try {
      __insertionAdapterOfNotificationSetting.f(notificationSetting);
      __db.n();
    } finally {
      __db.k();
    }
  }

  @Override
  public v8.g_2<List<NotificationSetting>> observeNotificationSettings(String loginId) {
    final String _sql = "SELECT * from notification_settings where loginId = ?";
    final p_2 _statement = p_2.a(_sql, 1);
    // A null loginId binds SQL NULL, and "loginId = NULL" matches no row, so the list is empty.
    if (loginId == null) {
      _statement.t(1);
    } else {
      _statement.k(1, loginId);
    }
    return s_2.a(__db, new String[]{"notification_settings"}, new Callable<List<NotificationSetting>>() {
      @Override
      public List<NotificationSetting> call() throws Exception {
        // Every call reuses this one statement, so the loginId stays fixed at its value when
        // observeNotificationSettings ran.
        final Cursor _cursor = __db.m(_statement);
        try {
          final int _cursorIndexOfLoginId = i1.b_2.a(_cursor, "loginId");
          final int _cursorIndexOfEnabled = i1.b_2.a(_cursor, "enabled");
          final List<NotificationSetting> _result = new ArrayList<NotificationSetting>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationSetting _item;
            final String _tmpLoginId;
            if (_cursor.isNull(_cursorIndexOfLoginId)) {
              _tmpLoginId = null;
            } else {
              _tmpLoginId = _cursor.getString(_cursorIndexOfLoginId);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            // Any nonzero stored value reads as enabled, though the adapter writes only 1 or 0.
            _tmpEnabled = _tmp != 0;
            _item = new NotificationSetting(_tmpLoginId,_tmpEnabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // m() runs only when this callable is finalized, never after a single query.
      @Override
      public void finalize() {
        _statement.m();
      }
    });
  }
}
