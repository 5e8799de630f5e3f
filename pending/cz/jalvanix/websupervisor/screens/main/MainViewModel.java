package cz.jalvanix.websupervisor.screens.main;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.u_2;

import api.ApiInteractor;

import checks.Requires;

import app.handlers.LambdaDispatcher;
import handlers.UserRightsMapper;

import app.home.MainView;
import app.home.UserSession;

import app.nav.NavProfile;

import app.state.BaseViewModel;

import app.support.SingleEventLiveData;

import app.util.types.Unit;

import util.DimenUtils;

import errors.ErrorLoggers;

import reactive.SingleResult;

import disposables.CompositeDisposable;

/**
 * ViewModel pro MainActivity.
 */
public final class MainViewModel extends BaseViewModel implements LifecycleObserver
{
    public final MainView settingsRepository;

    public final UserSession userRepository;

    public final u_2<NavProfile> userRights; //Oprávnění uživatele
    public final ApiInteractor apiInteractor;
    public final u_2<Unit> reloadEvents;

    public final SingleEventLiveData<Unit> sharedEvents; //Jednorázové události.

    public CompositeDisposable disposables;

    public MainViewModel(ApiInteractor apiInteractor, MainView settingsRepository, UserSession userRepository)
    {
        super();
        Requires.requireNonNullParam(apiInteractor, "apiInteractor");
        Requires.requireNonNullParam(settingsRepository, "settingsRepository");
        Requires.requireNonNullParam(userRepository, "userRepository");
        this.apiInteractor = apiInteractor;
        this.settingsRepository = settingsRepository;
        this.userRepository = userRepository;
        reloadEvents = new u_2<>();
        userRights = new u_2<>();
        sharedEvents = new SingleEventLiveData<>();
        // These disposables are separate from the activity's. They are cleared on every start and
        // when the view model is cleared.
        disposables = new CompositeDisposable(0);
    }

    /**
     * Při startu načte oprávnění uživatele.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void fetchUserRights()
    {
        // Clearing first drops a rights fetch still pending from an earlier start, so only the
        // latest fetch stays subscribed.
        this.disposables.clear();
        CompositeDisposable disposables = this.disposables;
        SingleResult result = userRepository
                .getUserRights()
                .firstOrError()
                .map(new UserRightsMapper(this, 0));
        Requires.requireNotNullMessage(result, "userRepository.getUserRi\u2026          }\n            }");
        Requires.plusAssignDisposable(disposables, DimenUtils.asObservable(result)
                .subscribe(new LambdaDispatcher(this,8), ErrorLoggers.DEFAULT));
    }

    @Override
    public final void onCleared()
    {
        super.onCleared();
        // This disposes any pending rights fetch when the view model is destroyed.
        this.disposables.clear();
    }
}
