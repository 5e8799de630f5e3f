/*
 * Serves one map screen's unit data by exposing three repository subjects: unit details,
 * statistics carrying geofence data, and a list of GPS positions. The constructor refreshes the
 * repository once and builds an auto-refresh helper that repeats the same refresh on a period
 * taken from the user repository. startAutoRefresh and stopAutoRefresh only hand off to that
 * helper, and callers drive them through the ViewModelLifecycle interface. When the owning store
 * clears the view model, the repository is disposed.
 */
package cz.jalvanix.websupervisor.screens.unitmap;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.model.Resource;
import app.home.GPSPosition;
import app.home.UnitViewModel;
import app.home.UnitWithGeofence;
import app.home.UnitWithPositionAndState;
import app.home.UserRepository;
import io.reactivex.Observable;
import java.util.List;
import app.state.ViewModelLifecycle;
import kotlin.Unit;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor.screens.base.viewmodel.AutoRefreshImplementation;

public final class UnitMapViewModel extends ViewModel implements ViewModelLifecycle {

    public final UnitViewModel unitMapRepository;
    public final UserRepository userRepository;
    /**
     * The refresh period is read from the user repository once, here in the constructor.
     */
    public final AutoRefreshImplementation autoRefresh;

    public UnitMapViewModel(UnitViewModel unitMapRepository, UserRepository userRepository) {
        super();
        UiHelpers.requireNonNullParam(unitMapRepository, "unitMapRepository");
        UiHelpers.requireNonNullParam(userRepository, "userRepository");
        this.unitMapRepository = unitMapRepository;
        this.userRepository = userRepository;
        // Zero-argument Kotlin function given to the auto-refresh helper; each time it is invoked
        // it runs unitMapRepository.refresh() and returns Unit.
        final class RefreshAction extends Lambda implements Function0 {
            RefreshAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                unitMapRepository.refresh();
                return Unit.INSTANCE;
            }
        }
        autoRefresh = new AutoRefreshImplementation(userRepository.getRefreshPeriod(), new RefreshAction());
        // Refreshes once at creation, without waiting for startAutoRefresh or for the first period
        // to pass.
        unitMapRepository.refresh();
    }

    public Observable<Resource<UnitWithPositionAndState>> observeData() {
        // Every call returns the same repository details subject.
        Observable<Resource<UnitWithPositionAndState>> observable = unitMapRepository.getDetailsSubject();
        return observable;
    }

    public Observable<Resource<UnitWithGeofence>> observeGeofences() {
        // Geofence data comes from the repository's statistics subject.
        return unitMapRepository.getStatisticsSubject();
    }

    public Observable<Resource<List<GPSPosition>>> observeGeotrack() {
        return unitMapRepository.getReadingsSubject();
    }

    @Override
    public void startAutoRefresh() {
        autoRefresh.startAutoRefresh();
    }

    @Override
    public void stopAutoRefresh() {
        autoRefresh.stopAutoRefresh();
    }

    @Override
    protected void onCleared() {
        // Runs when the owning store is cleared; the repository is disposed before the base class
        // cleanup.
        unitMapRepository.dispose();
        super.onCleared();
    }
    public boolean active = true;
}
