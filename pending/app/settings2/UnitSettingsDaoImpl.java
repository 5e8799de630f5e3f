package app.settings2;

import android.database.Cursor;

import g1.g_2;
import g1.n_2;
import g1.p_2;
import g1.s_2;

import app.model.ApiItem;
import app.model.TimePeriod;
import app.util.UiHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UnitSettingsDaoImpl implements UnitSettingsDao {
  public final n_2 __db;

  public final g_2 __insertionAdapterOfApiItem;

  public final GeofenceEnabledUpdater __updateAdapterOfGeofenceEnabledUpdater;

  public final GeotrackEnabledUpdater __updateAdapterOfGeotrackEnabledUpdater;

  public final PeriodUpdater __updateAdapterOfPeriodUpdater;

  public final UiHelpers converters = new UiHelpers();

  public UnitSettingsDaoImpl(n_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfApiItem = new g_2(__db) {
      @Override
      public String c() {
        // A row that conflicts on a unique or primary key is replaced instead of failing.
        return "INSERT OR REPLACE INTO `unit_settings` (`guid`,`geofenceEnabled`,`geotrackEnabled`,`period`) VALUES (?,?,?,?)";
      }

      @Override
      public void e(j1.e stmt, Object item) {
        final ApiItem value = (ApiItem) item;
        if (value.guid == null) {
          stmt.t(1);
        } else {
          stmt.k(1, value.guid);
        }
        final int _tmp;
        _tmp = value.geofenceEnabled ? 1 : 0;
        stmt.F(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.geotrackEnabled ? 1 : 0;
        stmt.F(3, _tmp_1);
        // The period is stored by enum name, so renaming a TimePeriod constant breaks reading rows
        // stored earlier.
        final String _tmp_2 = value.period.name();
        if (_tmp_2 == null) {
          stmt.t(4);
        } else {
          stmt.k(4, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfGeofenceEnabledUpdater = new GeofenceEnabledUpdater(__db);
    this.__updateAdapterOfGeotrackEnabledUpdater = new GeotrackEnabledUpdater(__db);
    this.__updateAdapterOfPeriodUpdater = new PeriodUpdater(__db);
  }

  @Override
  public void insert(ApiItem unitSetting) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfApiItem.f(unitSetting);
      __db.n();
    } finally {
      __db.k();
    }
  }

  @Override
  public void setGeotrackEnabled(String guid, int geotrackEnabled) {
    __db.b();
    final j1.e _stmt = __updateAdapterOfGeotrackEnabledUpdater.a();
    // Position 1 is the new value and position 2 the guid, matching the SQL in
    // GeotrackEnabledUpdater.
    _stmt.F(1, geotrackEnabled);
    if (guid == null) {
      _stmt.t(2);
    } else {
      _stmt.k(2, guid);
    }
    __db.c();
    // If no row has this guid, the update changes nothing and raises no error.
    try {
      _stmt.n();
      __db.n();
    } finally {
      // Both calls sit in finally, so they run even when the update throws.
      __db.k();
      __updateAdapterOfGeotrackEnabledUpdater.d(_stmt);
    }
  }

  @Override
  public void setGeofenceEnabled(String guid, int geofenceEnabled) {
    __db.b();
    final j1.e _stmt = __updateAdapterOfGeofenceEnabledUpdater.a();
    // Position 1 is the new value and position 2 the guid, matching the SQL in
    // GeofenceEnabledUpdater.
    _stmt.F(1, geofenceEnabled);
    if (guid == null) {
      _stmt.t(2);
    } else {
      _stmt.k(2, guid);
    }
    __db.c();
    try {
      _stmt.n();
      __db.n();
    } finally {
      __db.k();
      __updateAdapterOfGeofenceEnabledUpdater.d(_stmt);
    }
  }

  @Override
  public void setPeriod(String guid, String period) {
    __db.b();
    final j1.e _stmt = __updateAdapterOfPeriodUpdater.a();
    // The string is written without checking. A value that is not a TimePeriod name makes
    // observeUnitSettings throw on that row.
    if (period == null) {
      _stmt.t(1);
    } else {
      _stmt.k(1, period);
    }
    if (guid == null) {
      _stmt.t(2);
    } else {
      _stmt.k(2, guid);
    }
    __db.c();
    try {
      _stmt.n();
      __db.n();
    } finally {
      __db.k();
      __updateAdapterOfPeriodUpdater.d(_stmt);
    }
  }

  @Override
  public v8.g_2<List<ApiItem>> observeUnitSettings(String guid) {
    final String _sql = "SELECT * FROM unit_settings where guid = ?";
    final p_2 _statement = p_2.a(_sql, 1);
    // A null guid binds SQL NULL, which "guid = ?" never matches, so the list is empty.
    if (guid == null) {
      _statement.t(1);
    } else {
      _statement.k(1, guid);
    }
    return s_2.a(__db, new String[]{"unit_settings"}, new Callable<List<ApiItem>>() {
      @Override
      public List<ApiItem> call() throws Exception {
        final Cursor _cursor = __db.m(_statement);
        try {
          final int _cursorIndexOfGuid = i1.b_2.a(_cursor, "guid");
          final int _cursorIndexOfGeofenceEnabled = i1.b_2.a(_cursor, "geofenceEnabled");
          final int _cursorIndexOfGeotrackEnabled = i1.b_2.a(_cursor, "geotrackEnabled");
          final int _cursorIndexOfPeriod = i1.b_2.a(_cursor, "period");
          final List<ApiItem> _result = new ArrayList<ApiItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ApiItem _item;
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final boolean _tmpGeofenceEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfGeofenceEnabled);
            _tmpGeofenceEnabled = _tmp != 0;
            final boolean _tmpGeotrackEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfGeotrackEnabled);
            _tmpGeotrackEnabled = _tmp_1 != 0;
            final TimePeriod _tmpPeriod;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPeriod)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPeriod);
            }
            // valueOf throws IllegalArgumentException for an unknown name and NullPointerException
            // for a NULL period column.
            _tmpPeriod = TimePeriod.valueOf(_tmp_2);
            _item = new ApiItem(_tmpGuid,_tmpGeofenceEnabled,_tmpGeotrackEnabled,_tmpPeriod);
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
