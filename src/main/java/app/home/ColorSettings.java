/*
 * Resolves branding colours and the logo from server settings. refreshColors fetches customer
 * settings on the IO scheduler and hands each successful result to a handler built with this
 * instance. findColor turns a list of user settings into a colour int, using NAMED_COLORS for
 * plain colour names. The instance is registered with the session at construction, and logout is
 * the path for dropping its state.
 */
package app.home;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;

import app.api.ServerApi;
import app.zenralia.Logoutable;
import app.zenralia.Session;
import app.login.DispatchingHandler;
import app.model.ColorPreferences;
import app.support.Optional;
import app.tasks.IndexedCallable;
import util.SchedulersKt;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.model.api.model.UserSettings;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ColorSettings implements BrandingRepository, Logoutable {

    /**
     * Lookup table of four lower-case colour names to colour ints; findColor uses it when a stored
     * value does not start with "#", and a name not in the table gives null.
     */
    public static final Map<String, Integer> NAMED_COLORS;

    public final SharedPreferences sharedPreferences;

    public final ColorPreferences colors;

    public final ServerApi apiInteractor;

    static {
        // Entries are collected as Kotlin pairs and turned into a read-only map by mapOf, so the
        // map has exactly these four keys.
        kotlin.Pair[] entries = new kotlin.Pair[4];
        Integer white = -1;
        entries[0] = new kotlin.Pair<>("white", white);
        Integer black = -16777216;
        entries[1] = new kotlin.Pair<>("black", black);
        // Color.parseColor turns the "#rrggbb" text into an opaque colour int once, when the class
        // loads.
        Integer darkGrey = Color.parseColor("#424242");
        entries[2] = new kotlin.Pair<>("dark grey", darkGrey);
        Integer red = Color.parseColor("#d50000");
        entries[3] = new kotlin.Pair<>("red", red);
        NAMED_COLORS = kotlin.collections.MapsKt.mapOf(entries);
    }

    /**
     * Each dependency is checked before any field is set, so a null argument stops construction
     * before registration with the session.
     */
    public ColorSettings(ServerApi apiInteractor, ColorPreferences colors, SharedPreferences sp, Session loginManager) {
        UiHelpers.requireNonNullParam(apiInteractor, "apiInteractor");
        UiHelpers.requireNonNullParam(colors, "colors");
        UiHelpers.requireNonNullParam(sp, "sp");
        UiHelpers.requireNonNullParam(loginManager, "loginManager");
        this.apiInteractor = apiInteractor;
        this.colors = colors;
        this.sharedPreferences = sp;
        // Registers this instance with the session so that logout is called on logout.
        loginManager.addLogoutable(this, false);
    }

    @Override
    public final io.reactivex.Completable refreshColors() {
        // The request is subscribed on the IO scheduler, and the success value goes to
        // DispatchingHandler with this instance and index 0 before anything downstream sees it.
        io.reactivex.Single settingsStream = SchedulersKt.subscribeSingleOnIO(this.apiInteractor.getCustomerSettings()).doOnSuccess(new DispatchingHandler(this, 0));
        Objects.requireNonNull(settingsStream);
        // Wrapping the Single as a Completable drops the settings value but keeps its error, so
        // callers only learn whether the refresh finished.
        return io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.completable.CompletableFromSingle<>(settingsStream));
    }

    @Override
    public final io.reactivex.Observable<Optional<Bitmap>> getLogo() {
        // fromCallable defers the work: IndexedCallable with index 2 runs again on each
        // subscription, not when getLogo is called.
        io.reactivex.Observable fromCallable = io.reactivex.Observable.fromCallable(new IndexedCallable(this, 2));
        UiHelpers.requireNotNullMessage(fromCallable, "fromCallable {\n         \u2026edString.size))\n        }");
        return fromCallable;
    }

    /**
     * Needs two settings, key + "Template" and key + "Custom", and returns null if either is
     * missing. For key "header", a template value of "custom" selects the custom value, and any
     * other template value is used as is.
     */
    public final Integer findColor(String key, List<UserSettings> list) {
        Iterator<UserSettings> iterator = list.iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!UiHelpers.areEqual(((UserSettings) found).getKey(), key + "Template"));
        UserSettings userSettings = (UserSettings) found;
        Iterator<UserSettings> iterator2 = list.iterator();
        Object found2;
        do {
            if (!iterator2.hasNext()) {
                found2 = null;
                break;
            }
            found2 = iterator2.next();
        } while (!UiHelpers.areEqual(((UserSettings) found2).getKey(), key + "Custom"));
        UserSettings userSettings2 = (UserSettings) found2;
        if (userSettings != null && userSettings2 != null) {
            String value;
            if (UiHelpers.areEqual(userSettings.getValue(), "custom")) {
                value = userSettings2.getValue();
                UiHelpers.checkNotNull(value);
            } else {
                value = userSettings.getValue();
                UiHelpers.checkNotNull(value);
            }
            // A value starting with "#" is parsed as hex, e.g. "#d50000"; any other value, e.g.
            // "red", is looked up in NAMED_COLORS. Color.parseColor throws
            // IllegalArgumentException for text it cannot parse.
            return kotlin.text.StringsKt.startsWith(value, "#", false) ? Integer.valueOf(Color.parseColor(value)) : NAMED_COLORS.get(value);
        }
        return null;
    }

    @Override
    public final io.reactivex.Completable logout() {
        // fromAction delays the work until subscription, so calling logout alone changes nothing
        // until the Completable is subscribed.
        io.reactivex.Completable request = io.reactivex.Completable.fromAction(new SettingsSetupHandler(this, 0));
        UiHelpers.requireNotNullMessage(request, "fromAction { clear() }");
        return request;
    }
}
