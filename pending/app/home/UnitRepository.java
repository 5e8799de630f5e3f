package app.home;

import app.account.AccountSettings;
import app.api.ComapApi;
import app.api.UnitsWithValuesMapper;
import app.zenralia.Session;
import app.filters.RowUtils;
import app.handlers.LambdaDispatcher;
import app.reactive.DimenUtils;
import app.support.Optional;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.ValueDescription;
import error.mapping.ErrorTransformer;
import java.util.ArrayList;
import java.util.List;
import retrofit2.HttpException;

/**
 * Holds the latest units-with-values snapshot and loads either the full unit list or only fresh
 * values for units already known. It registers itself with the session so logout reaches it.
 */
public final class UnitRepository
  implements ValueRepository, ErrorTransformer {

  public final ComapApi api;
  public final Session loginManager;
  public final v9.a_2<Optional<ValuesSnapshot>> unitsWithValues = new v9.a_2<>();

  public UnitRepository(ComapApi api, Session loginManager) {
    UiHelpers.requireNonNullParam(api, "api");
    UiHelpers.requireNonNullParam(loginManager, "loginManager");
    this.api = api;
    this.loginManager = loginManager;
    Session.DefaultImpls.addLogoutable$default(loginManager, this, false, 2, null);
  }

  @Override
  public final v8.b_2 loadValues(RefreshScope valuesForUnits, AccountSettings accountSettings) {
    UiHelpers.requireNonNullParam(accountSettings, "accountSettings");
    // Until a snapshot is published, an empty one with timestamp 0 stands in, so the check below
    // falls through to a full load.
    Optional optional = unitsWithValues.d();
    ValuesSnapshot snapshot = optional != null ? (ValuesSnapshot) optional.item : null;
    if (snapshot == null) snapshot = new ValuesSnapshot(x9.q.d, 0L);
    v8.w_2 single;
    // A values-only refresh reuses the known units and the last timestamp. Any other scope, or an
    // empty unit list, reloads the units from getUnits first.
    if (valuesForUnits == RefreshScope.VALUES && !snapshot.units.isEmpty()) {
      Iterable<UnitWithValues> unitsWithValues = snapshot.units;
      ArrayList<UnitWithMainValueId> unitsWithTime = new ArrayList<>(x9.i_2.N0(unitsWithValues, 10));
      for (UnitWithValues item : unitsWithValues) {
        // Only the unit and its main value id are needed for the values request.
        unitsWithTime.add(new UnitWithMainValueId(item.unit, item.mainValueId));
      }
      v8.w_2 s = mapSingleErrors(DimenUtils.subscribeOnIo(fetchUnitValues(unitsWithTime, accountSettings, snapshot.timestamp)), null);
      single = s9.a_2.h(new k9.d_2<>(s, new SnapshotPublisher(this, snapshot)));
    } else {
      v8.w_2 units = api.getUnits();
      v8.w_2 unitsStep = s9.a_2.h(new k9.f_2<>(units, new LambdaDispatcher(this, 3)));
      v8.w_2 unitsWithValuesSingle = s9.a_2.h(new k9.f_2<>(unitsStep, new UnitValuesMapper(this, accountSettings, 0)));
      single = s9.a_2.h(new k9.d_2<>(mapSingleErrors(DimenUtils.subscribeOnIo(unitsWithValuesSingle), null), new LambdaDispatcher(this, 4)));
    }
    return single.k();
  }

  @Override
  public final v8.b_2 logout() {
    return v8.b_2.g(new SettingsSetupHandler(this, 2)
    );
  }

  @Override
  public final v8.o_2<List<UnitWithValues>> getUnitsWithValues() {
    return unitsWithValues.hide()
      .filter(RowUtils.INSTANCE)
      .map(UnitsWithValuesMapper.INSTANCE)
      ;
  }

  public final v8.w_2<ValuesSnapshot> fetchUnitValues(List<UnitWithMainValueId> units, AccountSettings accountSettings, long timestamp) {
    List listOfNotNull;
    ArrayList<ValueDescription> valueDescriptions = new ArrayList<>(x9.i_2.N0(units, 10));
    for (UnitWithMainValueId item : units) {
      ComapUnit unit = item.unit;
      String mainValueId = item.mainValueId;
      valueDescriptions.add(new ValueDescription(unit.getDescription().getGuid(), 0, UiHelpers.singletonListOf(mainValueId)));
    }
    // Each account flag that is off puts null in its slot. Only flags that are on contribute an
    // id.
    List optionalValueIds = x9.g_2.U0(new String[]{accountSettings.flagOne ? "57d26063-6237-489c-9e59-091c0ed13c47" : null, accountSettings.flagTwo ? "228ead27-9dce-476d-ad38-d777aecb1ef8" : null, accountSettings.flagThree ? "b5719e22-2620-414b-b36b-54975efe3dd0" : null, accountSettings.flagFour ? "720c8dd8-74cd-4e6b-8bc3-3b0bb833fcc7" : null, accountSettings.flagFive ? "4ef4bd3d-d8dd-45ff-93a0-b82320fddef2" : null});
    // The two fixed ids are requested whatever the account flags are.
    listOfNotNull = x9.o_2.Z0(UiHelpers.listOf(new String[]{"67FFAE7E-A514-427E-9E5E-C898E3C81572", "BB2D1ADE-740E-488d-853B-6BA970D52E27"}), optionalValueIds);
    // Both requests use the same timestamp, so the by-id values and the per-unit values describe
    // the same moment.
    v8.w_2 values = api.fetchValueResponsesByIds(listOfNotNull, timestamp);
    v8.w_2 unitResponses = api.fetchValueResponses(valueDescriptions, timestamp);
    // Both results are joined into one list before the units are mapped. Either request failing
    // fails the whole load.
    v8.w_2 valuesResponses = v8.w_2.r(
      values,
      unitResponses,
      new ValueZipper<>()
    );
    UiHelpers.requireNotNullState(valuesResponses, "Single.zip(s1, s2, BiFun…-> zipper.invoke(t, u) })");
    return valuesResponses
      .m(new UnitsMappingFunction(units, 0))
      ;
  }

  @Override
  public final <T> v8.o_2<T> mapObservableErrors(v8.o_2<T> observable, ga.l_2<? super HttpException, ? extends Exception> errorMapper) {
    return ErrorTransformer.DefaultImpls.mapObservableErrors(this, observable, errorMapper);
  }

  @Override
  public final <T> v8.w_2<T> mapSingleErrors(v8.w_2<T> single, ga.l_2<? super HttpException, ? extends Exception> errorMapper) {
    return ErrorTransformer.DefaultImpls.mapSingleErrors(this, single, errorMapper);
  }

  @Override
  public final Throwable mapError(Throwable error, ga.l_2<? super HttpException, ? extends Exception> errorMapper) {
    return ErrorTransformer.DefaultImpls.mapError(error, errorMapper);
  }

  public static final class ValueZipper<T1, T2, R>
    implements a9.c_2 {

    @Override
    public final Object c(Object t, Object u) {
      // Both sides must be non-null lists. A null on either side throws before anything is
      // combined.
      UiHelpers.requireNonNullArg(t, "t");
      UiHelpers.requireNonNullArg(u, "u");
      List list = (List) u;
      return x9.o_2.Z0((List) t, list);
    }
  }
}
