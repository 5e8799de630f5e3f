/*
 * View model for MainActivity. It holds the API and repository dependencies, the LiveData streams
 * the activity observes, and one CompositeDisposable. On every ON_START it takes the first
 * user-rights emission, maps it with UserRightsMapper and passes the result to a LambdaDispatcher.
 * The subscription is cleared before each new fetch and again when the view model is cleared.
 */
package cz.jalvanix.websupervisor.screens.main;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.MutableLiveData;

import app.api.ServerApi;

import app.util.UiHelpers;

import app.handlers.LambdaDispatcher;
import handlers.UserRightsMapper;

import app.home.MainView;
import app.home.UserRepository;

import app.nav.NavProfile;

import app.state.BaseViewModel;

import app.support.SingleEventLiveData;

import kotlin.Unit;


import io.reactivex.internal.functions.Functions;

import io.reactivex.Single;

import io.reactivex.disposables.CompositeDisposable;

/**
 * ViewModel pro MainActivity.
 */
public final class MainViewModel extends BaseViewModel implements LifecycleObserver
{
    public final MainView settingsRepository;

    public final UserRepository userRepository;

    public final MutableLiveData<NavProfile> userRights; //Oprávnění uživatele
    public final ServerApi apiInteractor;
    public final MutableLiveData<Unit> reloadEvents;

    public final SingleEventLiveData<Unit> sharedEvents; //Jednorázové události.

    /**
     * Used only by fetchUserRights and onCleared in this class.
     */
    public CompositeDisposable disposables;

    public MainViewModel(ServerApi apiInteractor, MainView settingsRepository, UserRepository userRepository)
    {
        super();
        UiHelpers.requireNonNullParam(apiInteractor, "apiInteractor");
        UiHelpers.requireNonNullParam(settingsRepository, "settingsRepository");
        UiHelpers.requireNonNullParam(userRepository, "userRepository");
        this.apiInteractor = apiInteractor;
        this.settingsRepository = settingsRepository;
        this.userRepository = userRepository;
        reloadEvents = new MutableLiveData<>();
        userRights = new MutableLiveData<>();
        sharedEvents = new SingleEventLiveData<>();
        disposables = new CompositeDisposable();
    }

    /**
     * Při startu načte oprávnění uživatele.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void fetchUserRights()
    {
        // Clearing first disposes the previous start's subscription, so repeated starts do not
        // pile up requests. clear, unlike dispose, keeps the composite usable.
        this.disposables.clear();
        CompositeDisposable disposables = this.disposables;
        Single result = userRepository
                .getUserRights()
                .firstOrError()
                .map(new UserRightsMapper(this, 0));
        UiHelpers.requireNotNullMessage(result, "userRepository.getUserRi\u2026          }\n            }");
        UiHelpers.plusAssignDisposable(disposables, result.toObservable()
                .subscribe(new LambdaDispatcher(this,8), Functions.ON_ERROR_MISSING));
    }

    @Override
    public final void onCleared()
    {
        super.onCleared();
        // Disposes any fetch still running when the view model is destroyed.
        this.disposables.clear();
    }
}
