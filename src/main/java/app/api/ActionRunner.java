package app.api;

import android.content.Intent;
import android.content.SharedPreferences;

import cz.jalvanix.websupervisor.screens.login.LoginActivity;

import app.zenralia.LogoutCoroutine;
import app.model.ApiItem;
import app.model.TimePeriod;
import app.zenralia.ZenraLiaManager;
import app.home.UnitControlRepository;
import app.home.UnitPresenter;
import app.home.UserRepositoryImpl;
import app.login.LoginViewModel;
import app.model.AppContext;
import app.model.LoadState;
import app.more.MoreViewModel;
import app.oauth.ProgressHolder;
import app.sync.SyncViewModel;
import app.util.UiHelpers;

/**
 * Each instance runs one side effect on target, chosen by kind. The target must be the type its
 * branch casts to, or run throws ClassCastException. Kinds above 8 treat target as a
 * ProgressHolder.
 */
public final class ActionRunner implements io.reactivex.functions.Action {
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
                ((UnitControlRepository) this.target).refresh();
                return;
            case 2: {
                UnitPresenter repository = (UnitPresenter) this.target;
                repository.unitSettingsDao.insert(new ApiItem(repository.unitGuid, false, false, TimePeriod.TODAY));
                return;
            }
            case 3: {
                // Reset of a units repository (lastUpdate, updates, load state, filter state and unit
                // lists) that no class here holds; nothing builds this kind, so its body is dropped.
                return;
            }
            case 4: {
                UserRepositoryImpl manager = (UserRepositoryImpl) this.target;
                // Only these preference keys are cleared, and all other preferences stay.
                Iterable<String> keys = (Iterable) UiHelpers.listOf(new Object[]{"period", "account_type", "nocomm_preference",
                        "showst1_preference", "showst2_preference", "showst3_preference", "showst4_preference",
                        "showstsd_preference"});
                SharedPreferences.Editor editor = manager.sp.edit();
                for (String key : keys) {
                    editor.remove(key);
                }
                // apply changes the in-memory preferences at once and writes to disk later. (A reset
                // listener was notified here; no class here holds one, and nothing builds this kind.)
                editor.apply();
                return;
            }
            case 5: {
                ZenraLiaManager presenter = (ZenraLiaManager) this.target;
                kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> new LogoutCoroutine(presenter).run(continuation));
                return;
            }
            case 6:
                ((LoginViewModel) this.target).loginSucceeded.postValue(kotlin.Unit.INSTANCE);
                return;
            case 7:
                ((MoreViewModel) this.target).endpointState.onNext(LoadState.Done.INSTANCE);
                return;
            case 8:
                ((SyncViewModel) this.target).logoutSubject.onNext(kotlin.Unit.INSTANCE);
                return;
            default:
                ((ProgressHolder) this.target).reset();
                return;
        }
    }
}
