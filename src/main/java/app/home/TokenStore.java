/*
 * Reads, writes and clears two string tokens in SharedPreferences.
 */
package app.home;

import android.content.SharedPreferences;
import app.util.UiHelpers;

public final class TokenStore {

  private static final String KEY_TOKEN = "token";
  private static final String KEY_APP_TOKEN = "app_token";

  public final SharedPreferences prefs;
  public final MainSchedulerSource scheduler = new MainSchedulerSource();
  /**
   * Gets the global Koin instance through the KoinComponent default implementation.
   */
  public static final class MainSchedulerSource implements org.koin.core.component.KoinComponent {
        @Override
        public final org.koin.core.Koin getKoin() {
            return org.koin.core.component.KoinComponent.DefaultImpls.getKoin(this);
        }
    }

  public TokenStore(SharedPreferences sp) {
    UiHelpers.requireNonNullParam(sp, "sp");
    prefs = sp;
  }

  public final String getToken() {
    // Null when no token was stored.
    return prefs.getString(KEY_TOKEN, null);
  }

  /**
   * Returns null when no application token was stored.
   */
  public final String getApplicationToken() {
    return prefs.getString(KEY_APP_TOKEN, null);
  }

  public final void saveToken(String token) {
    // apply updates the in-memory preferences at once and writes to disk in the background; a null
    // token removes the key.
    prefs.edit().putString(KEY_TOKEN, token).apply();
  }

  public final void clearToken() {
    // Both keys are removed in one edit, so readers never see one token cleared and the other
    // kept.
    prefs.edit()
      .remove(KEY_TOKEN)
      .remove(KEY_APP_TOKEN)
      .apply();
  }
}
