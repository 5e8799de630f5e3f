/*
 * Login flag plus registered Logoutables; SharedPrefsSession puts those added with first=true at
 * the front and merges their logouts.
 */
package app.zenralia;

import io.reactivex.Completable;

public interface Session {
  public abstract void addLogoutable(Logoutable logoutable, boolean first);

  public abstract boolean isLoggedIn();

  public abstract Completable logout();

  public abstract void setLoggedIn();
}
