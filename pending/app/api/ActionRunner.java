package app.api;

import android.content.Intent;
import android.content.SharedPreferences;

import cz.jalvanix.websupervisor.screens.login.LoginActivity;

import app.zenralia.LogoutCoroutine;
import app.home.SettingsPresenter;
import app.data.ApiItem;
import app.zenralia.ZenraLiaManager;
import app.home.UnitControlRepository;
import app.home.UnitPresenter;
import app.home.UserRepositoryImpl;
import app.login.LoginViewModel;
import app.model.AppContext;
import app.model.LoadState;
import app.model.SettingsState;
import app.more.MoreViewModel;
import app.progress.ProgressHolder;
import app.sync.SyncViewModel;
import app.util.UiHelpers;

/**
 * Each instance runs one side effect on target, chosen by kind. The target must be the type its
 * branch casts to, or run throws ClassCastException. Kinds above 8 treat target as a
 * ProgressHolder.
 */
public final class ActionRunner implements a9.a_2 {
    public final int kind;
    public final Object target;

    public ActionRunner(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() throws InterruptedException {
        switch (this.kind) {
            case 0: {
                ApiInteractorImpl repository = (ApiInteractorImpl) this.target;
                AppContext appContext = repository.appContext;
                // starts the login screen as a new task, clearing the old one
                appContext.context.startActivity(new Intent(appContext.context, LoginActivity.class).addFlags(268468224));
                return;
            }
            case 1:
                ((UnitPresenter) this.target).refresh();
                return;
            case 2: {
                UnitControlRepository repository = (UnitControlRepository) this.target;
                repository.items.put(new ApiItem(repository.id, 14));
                return;
            }
            case 3: {
                UserRepositoryImpl repository = (UserRepositoryImpl) this.target;
                // Puts the repository back to its starting values: lastUpdate 0, a fresh updates
                // holder, Idle load state and default settings. Both unit fields receive the same
                // value.
                repository.lastUpdate = 0L;
                repository.updates = new v9.a_2<>();
                repository.loadState = v9.a_2.c(LoadState.Idle.INSTANCE);
                repository.settingsState = v9.a_2.c(SettingsState.DEFAULT);
                repository.visibleUnits = repository.units = x9.q.d;
                return;
            }
            case 4: {
                ZenraLiaManager manager = (ZenraLiaManager) this.target;
                // Only these preference keys are cleared, and all other preferences stay.
                Iterable<String> keys = UiHelpers.listOf(new String[]{"period", "account_type", "nocomm_preference",
                        "showst1_preference", "showst2_preference", "showst3_preference", "showst4_preference",
                        "showstsd_preference"});
                SharedPreferences.Editor editor = manager.preferences.edit();
                for (String key : keys) {
                    editor.remove(key);
                }
                // apply changes the in-memory preferences at once and writes to disk later, so the
                // listener notified next already sees the keys removed.
                editor.apply();
                manager.resetListener.notifyChanged();
                return;
            }
            case 5: {
                SettingsPresenter presenter = (SettingsPresenter) this.target;
                qa.e.e(new LogoutCoroutine(presenter, null));
                return;
            }
            case 6:
                ((LoginViewModel) this.target).logoutEvent.post(w9.k_2.a);
                return;
            case 7:
                ((MoreViewModel) this.target).loadStates.onNext(LoadState.Finished.INSTANCE);
                return;
            case 8:
                ((SyncViewModel) this.target).logoutRequests.onNext(w9.k_2.a);
                return;
            default:
                ((ProgressHolder) this.target).reset();
                return;
        }
    }
}
