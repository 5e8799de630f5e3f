package app.settings2;

import android.database.Cursor;

import g1.n_2;
import g1.p_2;
import g1.s_2;

import app.model.UserRight;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserRightDaoImpl extends UserRightDao {
  public final n_2 __db;

  public final UserRightInsertionAdapter __insertionAdapterOfUserRight;

  public final UserRightDeleteAdapter __preparedStmtOfDeleteAll;

  public UserRightDaoImpl(n_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserRight = new UserRightInsertionAdapter(__db);
    this.__preparedStmtOfDeleteAll = new UserRightDeleteAdapter(__db);
  }

  @Override
  public void insertAll(List<UserRight> userRights) {
    __db.b();
    __db.c();
    try {
      // One statement serves every entity. e() rebinds both positions each time, so nothing
      // carries over between rows.
      final j1.e _stmt = __insertionAdapterOfUserRight.a();
      try {
        // An empty list inserts nothing; a null list throws NullPointerException here, and both
        // finally blocks still run.
        for (UserRight _entity : userRights) {
          __insertionAdapterOfUserRight.e(_stmt, _entity);
          _stmt.R();
        }
      } finally {
        // d(_stmt) runs before n(), and also when an insert throws.
        __insertionAdapterOfUserRight.d(_stmt);
      }
      __db.n();
    } finally {
      __db.k();
    }
  }

  @Override
  public v8.b_2 deleteAll() {
    // The DELETE runs inside _callable.call(), not in the body of deleteAll.
    Callable<Void> _callable = new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final j1.e _stmt = __preparedStmtOfDeleteAll.a();
        __db.c();
        try {
          _stmt.n();
          __db.n();
          return null;
        } finally {
          __db.k();
          __preparedStmtOfDeleteAll.d(_stmt);
        }
      }
    };
    return s9.a_2.d(new f9.d_2(_callable, 1));
  }

  @Override
  public void replaceAll(List<UserRight> userRights) {
    // Both steps run between __db.c() and __db.n(); k() in finally runs even if either throws.
    __db.c();
    try {
      deleteAll();
      insertAll(userRights);
      __db.n();
    } finally {
      __db.k();
    }
  }

  @Override
  public v8.g_2<List<UserRight>> observeUserRights() {
    final String _sql = "SELECT * from user_right";
    // There are no placeholders, so the bind count is 0 and every row is returned.
    final p_2 _statement = p_2.a(_sql, 0);
    return s_2.a(__db, new String[]{"user_right"}, new Callable<List<UserRight>>() {
      @Override
      public List<UserRight> call() throws Exception {
        final Cursor _cursor = __db.m(_statement);
        try {
          final int _cursorIndexOfRight = i1.b_2.a(_cursor, "right");
          final int _cursorIndexOfEnabled = i1.b_2.a(_cursor, "enabled");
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
        _statement.m();
      }
    });
  }
}
