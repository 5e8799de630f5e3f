package app.settings2;

import android.database.Cursor;

import g1.n_2;
import g1.p_2;
import g1.s_2;

import app.model.HomeSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeSettingsDaoImpl implements HomeSettingsDao {
  public final n_2 __db;

  public final HomeSettingsInsertionAdapter __insertionAdapterOfHomeSetting;

  public HomeSettingsDaoImpl(n_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeSetting = new HomeSettingsInsertionAdapter(__db);
  }

  @Override
  public void insert(HomeSetting homeSetting) {
    __db.b();
    __db.c();
    // k() sits in finally so it runs even when the insert throws; n() is skipped then.
    try {
      __insertionAdapterOfHomeSetting.f(homeSetting);
      __db.n();
    } finally {
      __db.k();
    }
  }

  @Override
  public v8.g_2<List<HomeSetting>> observeHomeSettings(String loginId) {
    final String _sql = "SELECT * from home_settings where loginId = ?";
    final p_2 _statement = p_2.a(_sql, 1);
    // A null loginId binds SQL NULL, and "loginId = NULL" matches no row, so the list is empty.
    if (loginId == null) {
      _statement.t(1);
    } else {
      _statement.k(1, loginId);
    }
    return s_2.a(__db, new String[]{"home_settings"}, new Callable<List<HomeSetting>>() {
      @Override
      public List<HomeSetting> call() throws Exception {
        // Every call reuses this one statement, so the loginId stays fixed at its value when
        // observeHomeSettings ran.
        final Cursor _cursor = __db.m(_statement);
        try {
          // Columns are looked up by name, so their order in the table does not matter.
          final int _cursorIndexOfLoginId = i1.b_2.a(_cursor, "loginId");
          final int _cursorIndexOfHomepage = i1.b_2.a(_cursor, "homepage");
          final List<HomeSetting> _result = new ArrayList<HomeSetting>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HomeSetting _item;
            final String _tmpLoginId;
            if (_cursor.isNull(_cursorIndexOfLoginId)) {
              _tmpLoginId = null;
            } else {
              _tmpLoginId = _cursor.getString(_cursorIndexOfLoginId);
            }
            final String _tmpHomepage;
            if (_cursor.isNull(_cursorIndexOfHomepage)) {
              _tmpHomepage = null;
            } else {
              _tmpHomepage = _cursor.getString(_cursorIndexOfHomepage);
            }
            _item = new HomeSetting(_tmpLoginId,_tmpHomepage);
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
