/*
 * Stores and reads rows of the notification_settings table through a RoomDatabase. insert writes
 * one NotificationSetting in its own transaction through the insertion adapter.
 * observeNotificationSettings binds the login id once and returns a Flowable that reruns the query
 * and emits a new list each time the table changes.
 */
package app.settings2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import io.reactivex.Flowable;

import app.model.NotificationSetting;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationSettingsDaoImpl implements NotificationSettingsDao {
  public final RoomDatabase __db;

  public final NotificationSettingsInsertionAdapter __insertionAdapterOfNotificationSetting;

  public NotificationSettingsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationSetting = new NotificationSettingsInsertionAdapter(__db);
  }

  @Override
  public void insert(NotificationSetting notificationSetting) {
    // Throws if called from inside a suspending transaction, before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, the transaction is never marked successful, so endTransaction rolls
      // it back.
      __insertionAdapterOfNotificationSetting.insert(notificationSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<NotificationSetting>> observeNotificationSettings(String loginId) {
    final String _sql = "SELECT * from notification_settings where loginId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null login id binds SQL NULL, which loginId = ? never matches, so the stream then emits
    // empty lists.
    if (loginId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, loginId);
    }
    return RxRoom.createFlowable(__db, new String[]{"notification_settings"}, new Callable<List<NotificationSetting>>() {
      @Override
      public List<NotificationSetting> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfLoginId = CursorUtil.getColumnIndexOrThrow(_cursor, "loginId");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          // The list is sized to the row count so it does not regrow while rows are copied.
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
            // Any nonzero stored value reads as true. The adapter only ever writes 1 or 0.
            _tmpEnabled = _tmp != 0;
            _item = new NotificationSetting(_tmpLoginId,_tmpEnabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Every rerun of call reuses the bound statement, so it is released only when the callable
        // is finalized.
        _statement.release();
      }
    });
  }
}
