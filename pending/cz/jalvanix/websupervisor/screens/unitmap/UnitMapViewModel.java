package cz.jalvanix.websupervisor.screens.unitmap;

import androidx.lifecycle.ViewModel;

import callbacks.Action;
import app.handlers.LambdaDispatcher;
import lambda.Lambda;
import maps.UnitMapState;
import app.model.Resource;
import app.home.UnitViewModel;
import app.home.UserSession;
import rx.Observable;
import app.state.ViewModelLifecycle;
import app.util.types.Unit;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor.screens.base.viewmodel.AutoRefreshImplementation;

/**
 * View model for the unit map. Auto-refresh receives the session stream and calls the repository
 * refresh through RefreshAction.
 */
public final class UnitMapViewModel extends ViewModel implements ViewModelLifecycle {

    public final UnitViewModel unitMapRepository;
    public final UserSession userRepository;
    public final AutoRefreshImplementation autoRefresh;

    public UnitMapViewModel(UnitViewModel unitMapRepository, UserSession userRepository) {
        super();
        UiHelpers.requireNonNullParam(unitMapRepository, "unitMapRepository");
        UiHelpers.requireNonNullParam(userRepository, "userRepository");
        this.unitMapRepository = unitMapRepository;
        this.userRepository = userRepository;
        // Callback for the auto-refresh helper. Every call asks the repository to refresh and
        // returns Unit.
        final class RefreshAction extends Lambda implements Action {
            RefreshAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                unitMapRepository.refresh();
                return Unit.INSTANCE;
            }
        }
        autoRefresh = new AutoRefreshImplementation(userRepository.observeSession(), new RefreshAction());
        // Loads once at construction, so data is requested before auto-refresh is started.
        unitMapRepository.refresh();
    }

    public Observable<Resource<UnitMapState>> observeUnitMap() {
        // Each call builds a new mapped observable over the same repository details subject.
        Observable<Resource<UnitMapState>> observable = unitMapRepository.getDetailsSubject().map(new LambdaDispatcher(this, 9));
        return observable;
    }

    @Override
    public void startAutoRefresh() {
        autoRefresh.startAutoRefresh();
    }

    @Override
    public void stopAutoRefresh() {
        autoRefresh.stopAutoRefresh();
    }
    public boolean active = true;
}
