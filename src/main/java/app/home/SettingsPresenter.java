package app.home;

import app.api.ResponseMapper2;
import app.api.ServerApi;
import app.groups.ui.ListItem;
import app.model.LoadState;
import app.model.SettingsState;
import app.zenralia.Logoutable;
import app.zenralia.Session;
import cz.jalvanix.websupervisor.model.api.model.ComapGroup;
import cz.jalvanix.websupervisor.model.api.model.ValueDescription;
import error.mapping.ErrorTransformer;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import java.util.ArrayList;
import java.util.List;

/**
 * The units and groups of the unit list and the map. A full load (setEnabled) reads the units, their
 * main value ids (get/regions) and the groups; refresh then reads the values of those units and
 * publishes them as list items: units that belong to no group, then the groups with their units.
 * The selection (filters and sort) is only kept here; the view models apply it.
 */
public final class SettingsPresenter implements HomeDataSource, Logoutable, ErrorTransformer {

    /** Value ids read for every unit besides its main value: alarm state and GPS position. */
    private static final String ALARM_STATE_ID = "67FFAE7E-A514-427E-9E5E-C898E3C81572";
    private static final String GPS_ID = "64734753-0ed1-4d06-838f-a446255ce81b";

    public final ServerApi api;
    public final Session loginManager;
    public final BehaviorSubject<List<ListItem>> items = BehaviorSubject.create();
    public final BehaviorSubject<LoadState> loadState = BehaviorSubject.createDefault(LoadState.Idle.INSTANCE);
    public final BehaviorSubject<SettingsState> settingsState = BehaviorSubject.createDefault(SettingsState.DEFAULT);
    public List<UnitWithMainValueId> units = new ArrayList<>();
    public List<ComapGroup> groups = new ArrayList<>();
    /** When the last refresh started; 0 until a full load has finished. */
    public long lastRefreshTime;
    private final SerialDisposable loading = new SerialDisposable();

    public SettingsPresenter(ServerApi api, Session loginManager) {
        this.api = api;
        this.loginManager = loginManager;
        loginManager.addLogoutable(this, false);
    }

    @Override
    public Observable<List<ListItem>> observeGroups() {
        return items.hide();
    }

    @Override
    public Observable<SettingsState> observeSelection() {
        return settingsState.hide();
    }

    @Override
    public Observable<LoadState> observeState() {
        return loadState.hide();
    }

    @Override
    public void setSelection(SettingsState state) {
        settingsState.onNext(state);
    }

    /**
     * Loads everything again. The flag marks a load the user asked for (LoadState.Loading).
     */
    @Override
    public void setEnabled(boolean manualRefresh) {
        loadState.onNext(new LoadState.Loading(manualRefresh));
        Single<List<UnitWithMainValueId>> unitsWithIds = api.iterateThroughApi(new TimeRangeAdapter(this),
                UnitsListExtractor.INSTANCE, UnitsNextOffsetExtractor.INSTANCE).flatMap(new UnitsFetchStep(this, 1));
        Single<List<ComapGroup>> groupList = api.iterateThroughApi(new TimeRangeMapper(this),
                GroupsListExtractor.INSTANCE, GroupsNextOffsetExtractor.INSTANCE).map(ResponseMapper2.FILTER_GROUPS);
        loading.set(mapSingleErrors(Single.zip(unitsWithIds, groupList, new UnitsGroupsUpdater(this)), null)
                .subscribeOn(Schedulers.io())
                .subscribe(new UnitsFetchStep(this, 0), new ErrorStateReporter(this, 0)));
    }

    /**
     * Reads the values of the known units; before the first full load it makes one.
     */
    @Override
    public void refresh() {
        if (lastRefreshTime == 0L) {
            setEnabled(false);
            return;
        }
        loadState.onNext(new LoadState.Loading(false));
        new UnitsFetchStep(this, 0).accept(kotlin.Unit.INSTANCE);
    }

    /**
     * Reads the main value, alarm state and position of each known unit and publishes the list items.
     */
    public void refreshUnits() {
        List<UnitWithMainValueId> units = this.units;
        ArrayList<ValueDescription> descriptions = new ArrayList<>(units.size());
        for (UnitWithMainValueId unit : units) {
            List<String> valueIds = kotlin.collections.CollectionsKt.listOf(new String[]{unit.mainValueId, ALARM_STATE_ID, GPS_ID});
            descriptions.add(new ValueDescription(unit.unit.getDescription().getGuid(), 0, valueIds));
        }
        Single<List<ListItem>> listItems = api.fetchValueResponses(descriptions, 0L)
                .flatMap(new UnitValuesStep(this, units, 0))
                .map(new UnitsFetchStep(this, 0));
        loading.set(mapSingleErrors(listItems, null)
                .subscribeOn(Schedulers.io())
                .subscribe(new UnitsFetchStep(this, 1), new ErrorStateReporter(this, 1)));
    }

    /**
     * Forgets the units, groups and selection of the user who logs out.
     */
    @Override
    public Completable logout() {
        return Completable.fromAction(() -> {
            loading.set(null);
            lastRefreshTime = 0L;
            units = new ArrayList<>();
            groups = new ArrayList<>();
            items.onNext(new ArrayList<>());
            loadState.onNext(LoadState.Idle.INSTANCE);
            settingsState.onNext(SettingsState.DEFAULT);
        });
    }
}
