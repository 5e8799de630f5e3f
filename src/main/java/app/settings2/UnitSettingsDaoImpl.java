/*
 * Keeps the unit_settings table in step with ApiItem values through a RoomDatabase. insert writes
 * a whole row through an anonymous insertion adapter. Each of the three setters takes one shared
 * UPDATE statement, binds the new value and then the guid, runs it in a transaction and hands the
 * statement back. observeUnitSettings returns a Flowable that queries again whenever unit_settings
 * changes. The period column holds the TimePeriod constant's name, written with name() and read
 * back with valueOf, so the two must agree.
 */
package app.settings2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;

import app.model.ApiItem;
import app.model.TimePeriod;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UnitSettingsDaoImpl implements UnitSettingsDao {
  public final RoomDatabase __db;

  // An anonymous adapter, built in the constructor, that writes all four columns of an ApiItem.
  public final EntityInsertionAdapter __insertionAdapterOfApiItem;

  // Each of the three updaters wraps one shared statement. acquire and release must stay paired so
  // the statement can be reused.
  public final GeofenceEnabledUpdater __updateAdapterOfGeofenceEnabledUpdater;

  public final GeotrackEnabledUpdater __updateAdapterOfGeotrackEnabledUpdater;

  public final PeriodUpdater __updateAdapterOfPeriodUpdater;

  public UnitSettingsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApiItem = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `unit_settings` (`guid`,`geofenceEnabled`,`geotrackEnabled`,`period`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object item) {
        final ApiItem value = (ApiItem) item;
        if (value.guid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.guid);
        }
        final int _tmp;
        // Flags are stored as 1 or 0, and readers treat any nonzero value as true.
        _tmp = value.geofenceEnabled ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.geotrackEnabled ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // The constant's name is what gets stored, so renaming a TimePeriod constant leaves old
        // rows that valueOf can no longer read.
        final String _tmp_2 = value.period.name();
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfGeofenceEnabledUpdater = new GeofenceEnabledUpdater(__db);
    this.__updateAdapterOfGeotrackEnabledUpdater = new GeotrackEnabledUpdater(__db);
    this.__updateAdapterOfPeriodUpdater = new PeriodUpdater(__db);
  }

  @Override
  public void insert(ApiItem unitSetting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfApiItem.insert(unitSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setGeotrackEnabled(String guid, int geotrackEnabled) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens. It is handed back in finally, after
    // endTransaction, so a failed update still frees it.
    final SupportSQLiteStatement _stmt = __updateAdapterOfGeotrackEnabledUpdater.acquire();
    // The int is bound unchanged. Because reads map any nonzero value to true, a stored 2 would
    // read back as enabled.
    _stmt.bindLong(1, geotrackEnabled);
    if (guid == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, guid);
    }
    __db.beginTransaction();
    try {
      // A guid with no matching row updates zero rows and raises no error; the returned count is
      // not checked.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAdapterOfGeotrackEnabledUpdater.release(_stmt);
    }
  }

  @Override
  public void setGeofenceEnabled(String guid, int geofenceEnabled) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateAdapterOfGeofenceEnabledUpdater.acquire();
    // The order is the same as in the geotrack setter: the value goes to parameter 1 and the guid
    // to parameter 2, matching the SET and where placeholders.
    _stmt.bindLong(1, geofenceEnabled);
    if (guid == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, guid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAdapterOfGeofenceEnabledUpdater.release(_stmt);
    }
  }

  @Override
  public void setPeriod(String guid, String period) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateAdapterOfPeriodUpdater.acquire();
    // period is free text here, but observeUnitSettings parses it with TimePeriod.valueOf, so it
    // must be an exact constant name.
    if (period == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, period);
    }
    if (guid == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, guid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAdapterOfPeriodUpdater.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ApiItem>> observeUnitSettings(String guid) {
    final String _sql = "SELECT * FROM unit_settings where guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null guid binds SQL NULL, which guid = ? never matches, so the stream emits empty lists.
    if (guid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, guid);
    }
    return RxRoom.createFlowable(__db, new String[]{"unit_settings"}, new Callable<List<ApiItem>>() {
      @Override
      public List<ApiItem> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfGeofenceEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "geofenceEnabled");
          final int _cursorIndexOfGeotrackEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "geotrackEnabled");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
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
            // valueOf throws on text that is not an exact constant name, and on null. Either case
            // fails the whole query rather than skipping the row.
            _tmpPeriod = TimePeriod.valueOf(_tmp_2);
            _item = new ApiItem(_tmpGuid,_tmpGeofenceEnabled,_tmpGeotrackEnabled,_tmpPeriod);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Every rerun reuses this bound statement, so it is released only when the callable is
        // finalized.
        _statement.release();
      }
    });
  }
}
