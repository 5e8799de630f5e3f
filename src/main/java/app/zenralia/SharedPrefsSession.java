/*
 * Keeps the login flag as the boolean "logged_in" in SharedPreferences, false when absent, and a
 * list of Logoutables that logout turns into one Completable.
 */
package app.zenralia;

import android.content.SharedPreferences;

import app.api.ResponseMapper2;

import app.util.UiHelpers;

import java.util.ArrayList;

import io.reactivex.Completable;
import io.reactivex.Observable;

public final class SharedPrefsSession implements Session {
    public final SharedPreferences prefs;
    public final ArrayList logoutables;

    public SharedPrefsSession(SharedPreferences sharedPreferences) {
        UiHelpers.requireNonNullParam(sharedPreferences, "sharedPreferences");
        prefs = sharedPreferences;
        logoutables = new ArrayList();
    }

    @Override
    public boolean isLoggedIn() {
        return prefs.getBoolean("logged_in", false);
    }

    @Override
    public Completable logout() {
        SharedPreferences.Editor editor = prefs.edit();
        UiHelpers.requireNotNullMessage(editor, "editor");
        // apply changes the in-memory value at once, so isLoggedIn turns false right away even if
        // the Completable is never subscribed.
        editor.putBoolean("logged_in", false).apply();

        // Nothing runs until subscription, when the list is read; flatMapCompletable then starts
        // each mapped logout in list order without waiting for earlier ones.
        Completable completable = Observable.fromIterable(logoutables).flatMapCompletable(ResponseMapper2.LOGOUT);
        UiHelpers.requireNotNullMessage(completable, "fromIterable(logoutables…mpletable { it.logout() }");
        return completable;

    }
    @Override
    public void addLogoutable(Logoutable logoutable, boolean first) {
        UiHelpers.requireNonNullParam(logoutable, "logoutable");
        // first=true puts it at index 0, so it starts before all earlier entries.
        if (first)
            logoutables.add(0, logoutable);
        else
            logoutables.add(logoutable);
    }

    public void setLoggedIn() {
        SharedPreferences.Editor editor = prefs.edit();
        UiHelpers.requireNotNullMessage(editor, "editor");
        editor.putBoolean("logged_in", true).apply();
    }
}
