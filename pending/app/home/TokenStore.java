package app.home;

import android.content.SharedPreferences;
import app.util.UiHelpers;

public final class TokenStore {

  private static final String KEY_TOKEN = "token";
  private static final String KEY_APP_TOKEN = "app_token";

  public final SharedPreferences prefs;
  public final MainSchedulerSource scheduler = new MainSchedulerSource();
  public static final class MainSchedulerSource implements rb.a_2 {
        @Override
        public final qb.c_2 a() {
            return rb.a_2.a_3.a();
        }
    }

  public TokenStore(SharedPreferences sp) {
    UiHelpers.requireNonNullParam(sp, "sp");
    prefs = sp;
  }

  /**
   * Returns null when no token was stored.
   */
  public final String getToken() {
    return prefs.getString(KEY_TOKEN, null);
  }

  public final void clearToken() {
    // Both tokens are removed in one edit. apply makes the removal visible in this process at
    // once, while the disk write finishes later.
    prefs.edit()
      .remove(KEY_TOKEN)
      .remove(KEY_APP_TOKEN)
      .apply();
  }
}
