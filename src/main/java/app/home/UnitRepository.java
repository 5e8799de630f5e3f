/*
 * Loads units and their values from the server and keeps the latest result in a BehaviorSubject,
 * which observers read through getUnitsWithValues. loadValues either refreshes only the values of
 * units already known, from the stored timestamp, or reloads units, regions and values from
 * scratch. Request errors go through the ErrorTransformer mapping. logout clears the stored
 * snapshot, so the next load starts from scratch.
 */
package app.home;

import app.account.AccountSettings;
import app.api.ResponseMapper;
import app.api.ServerApi;
import app.zenralia.Session;
import app.support.Optional;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.ValueDescription;
import cz.jalvanix.websupervisor.model.api.request.ActiveRegionUnitRequest;
import error.mapping.ErrorTransformer;
import java.util.ArrayList;
import java.util.List;
import retrofit2.HttpException;
import util.SchedulersKt;

public final class UnitRepository
  implements ValueRepository, ErrorTransformer {

  public final ServerApi api;
  public final Session loginManager;
  /**
   * Created without a value, so a subscriber receives nothing until the first successful load; an
   * Optional with a null item marks the cleared state.
   */
  public final io.reactivex.subjects.BehaviorSubject<Optional<ValuesSnapshot>> unitsWithValues = io.reactivex.subjects.BehaviorSubject.create();

  public UnitRepository(ServerApi api, Session loginManager) {
    UiHelpers.requireNonNullParam(api, "api");
    UiHelpers.requireNonNullParam(loginManager, "loginManager");
    this.api = api;
    this.loginManager = loginManager;
    loginManager.addLogoutable(this, false);
  }

  @Override
  public final io.reactivex.Completable loadValues(ValueMode valuesForUnits, AccountSettings accountSettings) {
    UiHelpers.requireNonNullParam(accountSettings, "accountSettings");
    // With no stored snapshot, an empty one with timestamp 0 is used, which sends the call to the
    // full reload branch.
    Optional optional = unitsWithValues.getValue();
    ValuesSnapshot snapshot = optional != null ? (ValuesSnapshot) optional.item : null;
    if (snapshot == null) snapshot = new ValuesSnapshot(kotlin.collections.EmptyList.INSTANCE, 0L);
    io.reactivex.Single single;
    // The quick path needs both VALUES mode and known units; any other mode, null included, or an
    // empty snapshot reloads everything.
    if (valuesForUnits == ValueMode.VALUES && !snapshot.units.isEmpty()) {
      Iterable<UnitWithValues> unitsWithValues = snapshot.units;
      ArrayList<UnitWithMainValueId> unitsWithTime = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(unitsWithValues, 10));
      for (UnitWithValues item : unitsWithValues) {
        unitsWithTime.add(new UnitWithMainValueId(item.unit, item.mainValueId));
      }
      // Only each unit and its main value id are carried over; values are requested from the
      // stored timestamp, and the result goes to UnitsRefreshConsumer along with the old snapshot.
      io.reactivex.Single s = mapSingleErrors(SchedulersKt.subscribeSingleOnIO(fetchUnitValues(unitsWithTime, accountSettings, snapshot.timestamp)), null);
      single = io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(s, new UnitsRefreshConsumer(this, snapshot)));
    } else {
      // Full reload: fetch the unit list, ask for each unit's active region, map the answer
      // together with the list, then build the snapshot through MappingFunction.
      io.reactivex.Single units = api.getUnits();
      io.reactivex.Single unitsStep = io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.single.SingleFlatMap<>(units, list -> {
        // Each unit asks for its single region "4_t_u_v_1", whose wsco guid is the main value id.
        ArrayList<ActiveRegionUnitRequest> requests = new ArrayList<>();
        for (ComapUnit unit : (List<ComapUnit>) list) {
          requests.add(new ActiveRegionUnitRequest((List) UiHelpers.singletonListOf("4_t_u_v_1"), unit.getDescription().getGuid()));
        }
        return api.getActiveRegions(requests).map(new UnitsMappingFunction((List) list, 1));
      }));
      io.reactivex.Single unitsWithValuesSingle = io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.single.SingleFlatMap<>(unitsStep, new MappingFunction(this, accountSettings, 0)));
      // The whole chain is subscribed on IO and its errors mapped; only a success replaces the
      // stored snapshot, so a failed reload keeps the previous one.
      single = io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(mapSingleErrors(SchedulersKt.subscribeSingleOnIO(unitsWithValuesSingle), null), loaded -> unitsWithValues.onNext(new Optional<>((ValuesSnapshot) loaded))));
    }
    return single.ignoreElement();
  }

  @Override
  public final io.reactivex.Completable logout() {
    // Emits an empty Optional instead of completing the subject, so the subject can be filled
    // again by a later load; getUnitsWithValues filters this value out, and its subscribers keep
    // the last list they received.
    return io.reactivex.Completable.fromAction(() -> unitsWithValues.onNext(new Optional<>(null))
    );
  }

  @Override
  public final io.reactivex.Observable<List<UnitWithValues>> getUnitsWithValues() {
    // hide stops callers from casting back to the subject and pushing values into it.
    return (io.reactivex.Observable) unitsWithValues.hide()
      .filter(optional -> optional.item != null)
      .map(ResponseMapper.unwrapValues)
      ;
  }

  /**
   * Sends two requests with the same timestamp: one for a fixed set of value ids, and one asking
   * each unit for its own main value id.
   */
  public final io.reactivex.Single<ValuesSnapshot> fetchUnitValues(List<UnitWithMainValueId> units, AccountSettings accountSettings, long timestamp) {
    List listOfNotNull;
    ArrayList<ValueDescription> valueDescriptions = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(units, 10));
    for (UnitWithMainValueId item : units) {
      ComapUnit unit = item.unit;
      String mainValueId = item.mainValueId;
      valueDescriptions.add(new ValueDescription(unit.getDescription().getGuid(), 0, (List) UiHelpers.singletonListOf(mainValueId)));
    }
    // Up to five optional ids, one for each showSt flag that is true, kept in flag order; e.g.
    // with only showSt1 and showStSd set, the request carries four ids, the two fixed ones first.
    List optionalValueIds = kotlin.collections.ArraysKt.filterNotNull(new String[]{accountSettings.showSt1 ? "57d26063-6237-489c-9e59-091c0ed13c47" : null, accountSettings.showSt2 ? "228ead27-9dce-476d-ad38-d777aecb1ef8" : null, accountSettings.showSt3 ? "b5719e22-2620-414b-b36b-54975efe3dd0" : null, accountSettings.showSt4 ? "720c8dd8-74cd-4e6b-8bc3-3b0bb833fcc7" : null, accountSettings.showStSd ? "4ef4bd3d-d8dd-45ff-93a0-b82320fddef2" : null});
    listOfNotNull = kotlin.collections.CollectionsKt.plus(UiHelpers.listOf(new String[]{"67FFAE7E-A514-427E-9E5E-C898E3C81572", "BB2D1ADE-740E-488d-853B-6BA970D52E27"}), optionalValueIds);
    io.reactivex.Single values = api.fetchValueResponsesByIds(listOfNotNull, timestamp);
    io.reactivex.Single unitResponses = api.fetchValueResponses(valueDescriptions, timestamp);
    // zip waits for both responses and fails if either fails; ValueZipper puts the id-based
    // responses before the per-unit ones.
    io.reactivex.Single valuesResponses = io.reactivex.Single.zip(
      values,
      unitResponses,
      new ValueZipper<>()
    );
    UiHelpers.checkNotNullState(valuesResponses, "Single.zip(s1, s2, BiFun…-> zipper.invoke(t, u) })");
    return valuesResponses
      .map(new UnitsMappingFunction(units, 0))
      ;
  }

  @Override
  public final <T> io.reactivex.Observable<T> mapObservableErrors(io.reactivex.Observable<T> observable, kotlin.jvm.functions.Function1<? super HttpException, ? extends Exception> errorMapper) {
    return ErrorTransformer.ErrorMapperUtils.mapObservableErrorsWith(this, observable, errorMapper);
  }

  @Override
  public final <T> io.reactivex.Single<T> mapSingleErrors(io.reactivex.Single<T> single, kotlin.jvm.functions.Function1<? super HttpException, ? extends Exception> errorMapper) {
    return ErrorTransformer.ErrorMapperUtils.mapSingleErrorsWith(this, single, errorMapper);
  }

  @Override
  public final Throwable mapError(Throwable error, kotlin.jvm.functions.Function1<? super HttpException, ? extends Exception> errorMapper) {
    return ErrorTransformer.ErrorMapperUtils.mapThrowable(error, errorMapper);
  }

  /**
   * Concatenates two lists, first argument first; both must be non-null.
   */
  public static final class ValueZipper<T1, T2, R>
    implements io.reactivex.functions.BiFunction {

    @Override
    public final Object apply(Object t, Object u) {
      UiHelpers.requireNonNullArg(t, "t");
      UiHelpers.requireNonNullArg(u, "u");
      List list = (List) u;
      return kotlin.collections.CollectionsKt.plus((List) t, list);
    }
  }
}
