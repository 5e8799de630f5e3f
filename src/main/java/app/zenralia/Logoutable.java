/*
 * Logout participant registered through Session.addLogoutable; its work is returned as a
 * Completable.
 */
package app.zenralia;

import io.reactivex.Completable;

public interface Logoutable {
    Completable logout();
}
