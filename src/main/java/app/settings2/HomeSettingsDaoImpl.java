/*
 * Stores and reads rows of the home_settings table through a RoomDatabase. insert writes one
 * HomeSetting in its own transaction through the insertion adapter. observeHomeSettings binds the
 * login id once and returns a Flowable that reruns the query and emits a fresh list each time the
 * table is invalidated.
 */
package app.settings2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import io.reactivex.Flowable;

import app.model.HomeSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HomeSettingsDaoImpl implements HomeSettingsDao {
  public final RoomDatabase __db;

  public final HomeSettingsInsertionAdapter __insertionAdapterOfHomeSetting;

  public HomeSettingsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeSetting = new HomeSettingsInsertionAdapter(__db);
  }

  @Override
  public void insert(HomeSetting homeSetting) {
    // Throws if called from inside a suspending transaction, before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the write
      // back.
      __insertionAdapterOfHomeSetting.insert(homeSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<HomeSetting>> observeHomeSettings(String loginId) {
    final String _sql = "SELECT * from home_settings where loginId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null login id binds SQL NULL. Since loginId = NULL is never true, the stream then emits
    // empty lists.
    if (loginId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, loginId);
    }
    return RxRoom.createFlowable(__db, new String[]{"home_settings"}, new Callable<List<HomeSetting>>() {
      @Override
      public List<HomeSetting> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfLoginId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginId");
          final int _cursorIndexOfHomepage = CursorUtil.getColumnIndexOrThrow(_cursor, "homepage");
          // The list is sized to the row count so it does not regrow while rows are copied.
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

      @Override
      public void finalize() {
        // Every rerun of call reuses the bound statement, so it goes back to the pool only when
        // the callable itself is finalized.
        _statement.release();
      }
    });
  }
}
