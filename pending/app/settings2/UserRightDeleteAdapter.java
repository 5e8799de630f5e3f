package app.settings2;

import g1.n_2;
import g1.u_2;

@SuppressWarnings("deprecation")
public final class UserRightDeleteAdapter extends u_2 {
  public UserRightDeleteAdapter(n_2 database) {
    super(database);
  }

  @Override
  public String c() {
    // With no WHERE clause and no bindings, every user_right row is removed.
    return "DELETE FROM user_right";
  }
}
