/*
 * Packs two consumers and two functions for the presenter's unit loading, chosen by kind. The
 * fetch function asks for each unit's active region. The grouping function turns loaded units into
 * list items. The consumers publish the result and then Done and Idle on the presenter's
 * loadState. Kind 0 of accept ends a units load: it records the refresh time, then either calls
 * refreshUnits or publishes an empty result.
 */
package app.home;

import app.group.errors.MissingUnitFromGroupException;
import app.groups.ui.ListItem;
import app.model.LoadState;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.model.api.model.ComapGroup;
import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.request.ActiveRegionUnitRequest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class UnitsFetchStep
  implements io.reactivex.functions.Consumer, io.reactivex.functions.Function {

  // Selects which of the merged handlers runs.
  public final int kind;
  public final SettingsPresenter owner;

  public UnitsFetchStep(SettingsPresenter owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public void accept(Object value) {
    switch (kind) {
      case 0: {
        SettingsPresenter owner = this.owner;
        kotlin.Unit it = (kotlin.Unit) value;
        UiHelpers.requireNonNullParam(owner, "this$0");
        // The time is recorded even when no units came back.
        owner.lastRefreshTime = System.currentTimeMillis();
        // With no units, Done and Idle are published and then an empty list, without calling
        // refreshUnits.
        if (!owner.units.isEmpty()) {
          owner.refreshUnits();
        } else {
          owner.loadState.onNext(LoadState.Done.INSTANCE);
          owner.loadState.onNext(LoadState.Idle.INSTANCE);
          owner.items.onNext(kotlin.collections.EmptyList.INSTANCE);
        }
      }
      return;
      default: {
        SettingsPresenter owner = this.owner;
        List<ListItem> items = (List<ListItem>) value;
        UiHelpers.requireNonNullParam(owner, "this$0");
        // The items are pushed before Done, so an observer reacting to Done already has the new
        // list; Idle goes last, leaving the latest state at Idle.
        owner.items.onNext(items);
        owner.loadState.onNext(LoadState.Done.INSTANCE);
        owner.loadState.onNext(LoadState.Idle.INSTANCE);
      }
    }
  }

  @Override
  public Object apply(Object value) {
    switch (kind) {
      case 0: {
        SettingsPresenter owner = this.owner;
        List<UnitWithMainValueAndState> units = (List<UnitWithMainValueAndState>) value;
        UiHelpers.requireNonNullParam(owner, "this$0");
        UiHelpers.requireNonNullParam(units, "it");
        // Each group's guids are looked up in the loaded units, in the group's own order; a guid
        // with no loaded unit aborts with MissingUnitFromGroupException. A unit may appear in
        // several groups.
        Iterable<ComapGroup> groups = owner.groups;
        Set<UnitWithMainValueAndState> linkedHashSet = new LinkedHashSet<>();
        ArrayList<ListItem.GroupItem> groupItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(
          groups, 10));
        Iterator<?> groupsIter = groups.iterator();
        while (groupsIter.hasNext()) {
          ComapGroup group = (ComapGroup) groupsIter.next();
          Iterable<String> unitGuids = group.getUnitGuids();
          ArrayList<UnitWithMainValueAndState> unitSubset = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(
            unitGuids, 10));
          Iterator<String> unitGuidsIter = unitGuids.iterator();
          while (unitGuidsIter.hasNext()) {
            String unitGuid = unitGuidsIter.next();
            Iterator<?> unitsIter = units.iterator();
            Object unitFound;
            do {
              if (unitsIter.hasNext()) {
                unitFound = unitsIter.next();
              } else {
                unitFound = null;
                break;
              }
            } while (!UiHelpers.areEqual(((UnitWithMainValueAndState) unitFound).unit.getDescription().getGuid(), unitGuid));
            UnitWithMainValueAndState unitState = (UnitWithMainValueAndState) unitFound;
            if (unitState == null) {
              throw new MissingUnitFromGroupException(group.getGuid(), unitGuid);
            }
            linkedHashSet.add(unitState);
            unitSubset.add(unitState);
          }
          groupItems.add(new ListItem.GroupItem(group, unitSubset));
        }
        // Units seen in any group, collected in a set, so a unit shared by several groups counts
        // once.
        Collection<UnitWithMainValueAndState> unitsInGroups = (Collection) UiHelpers.toCollectionFor(linkedHashSet, units);
        Iterable<UnitWithMainValueAndState> remainingUnits;
        // When no unit is grouped, every unit is kept, as a copy of the list.
        if (unitsInGroups.isEmpty()) {
          remainingUnits = kotlin.collections.CollectionsKt.toList(units);
        } else {
          ArrayList<UnitWithMainValueAndState> ungroupedUnits = new ArrayList<>();
          for (UnitWithMainValueAndState unit : units) {
            if (!unitsInGroups.contains(unit)) {
              ungroupedUnits.add(unit);
            }
          }
          remainingUnits = ungroupedUnits;
        }
        ArrayList<ListItem.UnitItem> unitItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(
          remainingUnits, 10));
        Iterator<?> remainingUnitsIter = remainingUnits.iterator();
        while (remainingUnitsIter.hasNext()) {
          UnitWithMainValueAndState unitState = (UnitWithMainValueAndState) remainingUnitsIter.next();
          unitItems.add(new ListItem.UnitItem(unitState, false));
        }
        // Ungrouped units come first, in loaded order, then the groups in their own order. E.g.
        // units A, B, C with one group holding C and A give UnitItem(B), then a GroupItem holding
        // C and A.
        return kotlin.collections.CollectionsKt.plus(unitItems, groupItems);
      }
      default: {
        SettingsPresenter owner = this.owner;
        List<ComapUnit> units = (List<ComapUnit>) value;
        UiHelpers.requireNonNullParam(owner, "this$0");
        UiHelpers.requireNonNullParam(units, "units");
        ArrayList<ActiveRegionUnitRequest> requests = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(
          units, 10));
        Iterator<?> unitsIter = units.iterator();
        while (unitsIter.hasNext()) {
          String unitGuid = ((ComapUnit) unitsIter.next()).getDescription().getGuid();
          // Each request names one region id and the unit's guid, the same request the full reload
          // in UnitRepository builds.
          List<String> ids = (List) UiHelpers.singletonListOf("4_t_u_v_1");
          requests.add(new ActiveRegionUnitRequest(ids, unitGuid));
        }
        io.reactivex.Single activeRegions = owner.api
          .getActiveRegions(requests);
        // getActiveRegions is called when apply runs; the mapping pairs its answer with the units
        // list.
        io.reactivex.Single regions = io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.single.SingleMap<>(activeRegions, new UnitsMappingFunction(units, 1)));
        UiHelpers.requireNotNullMessage(regions, "apiInteractor.getAllActi…erNotNull()\n            }");
        return regions;
      }
    }
  }
}
