/*
 * Writes and reads the user_right table through a RoomDatabase. insertAll reuses one insert
 * statement for the whole list inside one transaction. deleteAll returns a Completable that runs
 * the DELETE only when subscribed. replaceAll wraps both in an outer transaction.
 * observeUserRights streams the whole table and queries again whenever user_right changes.
 */
package app.settings2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.completable.CompletableFromCallable;
import io.reactivex.plugins.RxJavaPlugins;

import app.model.UserRight;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserRightDaoImpl extends UserRightDao {
  public final RoomDatabase __db;

  public final UserRightInsertionAdapter __insertionAdapterOfUserRight;

  public final UserRightDeleteAdapter __preparedStmtOfDeleteAll;

  public UserRightDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserRight = new UserRightInsertionAdapter(__db);
    this.__preparedStmtOfDeleteAll = new UserRightDeleteAdapter(__db);
  }

  @Override
  public void insertAll(List<UserRight> userRights) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One statement is acquired for the whole loop and rebound for each entity. It is released
      // in finally even if an insert throws.
      final SupportSQLiteStatement _stmt = __insertionAdapterOfUserRight.acquire();
      try {
        // An empty list runs no inserts but still ends the transaction as successful.
        for (UserRight _entity : userRights) {
          __insertionAdapterOfUserRight.bind(_stmt, _entity);
          _stmt.executeInsert();
        }
      } finally {
        __insertionAdapterOfUserRight.release(_stmt);
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteAll() {
    // Nothing here runs when deleteAll is called; the body runs on each subscription to the
    // returned Completable.
    Callable<Void> _callable = new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    };
    return RxJavaPlugins.onAssembly(new CompletableFromCallable(_callable));
  }

  @Override
  public void replaceAll(List<UserRight> userRights) {
    // Both steps run between __db.beginTransaction() and __db.setTransactionSuccessful(); k() in finally runs even if either throws.
    __db.beginTransaction();
    try {
      // blockingAwait subscribes on this thread and waits, so the delete runs inside the outer
      // transaction. The inner transactions of both calls nest inside it, so if insertAll fails,
      // the delete is rolled back too.
      deleteAll().blockingAwait();
      insertAll(userRights);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<UserRight>> observeUserRights() {
    final String _sql = "SELECT * from user_right";
    // No arguments are bound, so the statement is acquired with zero parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, new String[]{"user_right"}, new Callable<List<UserRight>>() {
      @Override
      public List<UserRight> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfRight = CursorUtil.getColumnIndexOrThrow(_cursor, "right");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final List<UserRight> _result = new ArrayList<UserRight>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserRight _item;
            final String _tmpRight;
            if (_cursor.isNull(_cursorIndexOfRight)) {
              _tmpRight = null;
            } else {
              _tmpRight = _cursor.getString(_cursorIndexOfRight);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            // Any nonzero stored value reads as true.
            _tmpEnabled = _tmp != 0;
            _item = new UserRight(_tmpRight,_tmpEnabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Every rerun reuses this statement, so it is released only when the callable is
        // finalized.
        _statement.release();
      }
    });
  }
}
