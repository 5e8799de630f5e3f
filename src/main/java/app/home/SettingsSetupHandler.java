package app.home;

import app.login.LoginViewModel;
import app.screens.ValueDefinitionViewModel;
import app.sync.SyncViewModel;

/**
 * One Action for several completions, chosen by kind; the owner must be the type its kind casts
 * to.
 */
public final class SettingsSetupHandler implements io.reactivex.functions.Action {
    public final Object owner;
    public final int kind;

    public SettingsSetupHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Logout forgets the customer colours and logo, so the next login starts from the
                // defaults until its own branding is loaded.
                ColorSettings colorSettings = (ColorSettings) this.owner;
                colorSettings.colors.prefs.edit()
                        .remove("primary_color")
                        .remove("primary_text_color")
                        .remove("secondary_color")
                        .remove("secondary_text_color")
                        .apply();
                colorSettings.sharedPreferences.edit().remove("imageBase64").apply();
                return;
            }
            case 1: {
                // Logout drops the copies in preferences; the rows stored per login stay and come
                // back with the next login's refresh.
                HomeSettings homeSettings = (HomeSettings) this.owner;
                homeSettings.prefs.edit()
                        .remove("notifications_enabled")
                        .remove("home_screen_tab")
                        .apply();
                return;
            }
            case 3:
                // The login has ended, with or without success.
                ((LoginViewModel) this.owner).loading.setValue(Boolean.FALSE);
                return;
            case 4:
                // The value was saved; the screen is told to close.
                ((ValueDefinitionViewModel) this.owner).uiEvents.setValue(kotlin.Unit.INSTANCE);
                return;
            default:
                ((SyncViewModel) this.owner).successSubject.onNext(kotlin.Unit.INSTANCE);
                return;
        }
    }
}
