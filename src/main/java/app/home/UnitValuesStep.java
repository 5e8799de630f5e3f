/*
 * Packs three functions into one class, chosen by kind. Kind 0 takes value responses and pairs
 * each unit with a position, running kind 1 inside a Single so that a lookup failure becomes an
 * error mapped by the presenter. Kind 1 finds each unit's response and main value, parses the
 * value into an AlarmState and computes the position. Any other kind handles a request error and
 * retries once reauthentication emits, if the status was 401.
 */
package app.home;

import app.model.AlarmState;
import app.oauth.ProgressHolder;
import app.support.LocaleManager;
import app.util.UiHelpers;
import cz.jalvanix.websupervisor.model.api.model.Value;
import cz.jalvanix.websupervisor.model.api.response.ValueResponseDescription;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import retrofit2.HttpException;

public final class UnitValuesStep
  implements io.reactivex.functions.Function {

  // Selects which of the merged functions runs.
  public final int kind;
  /**
   * Meaning depends on kind: the presenter, the value responses or the progress holder.
   */
  public final Object owner;
  /**
   * Meaning depends on kind: the unit list or the upstream Single to retry.
   */
  public final Object input;

  public UnitValuesStep(Object owner, Object input, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.input = input;
  }

  @Override
  public final Object apply(Object value) throws IOException {
    switch (kind) {
      case 0: {
        SettingsPresenter repository = (SettingsPresenter) owner;
        List<UnitWithMainValueId> unitsWithValues = (List<UnitWithMainValueId>) input;
        List<ValueResponseDescription> it = (List<ValueResponseDescription>) value;
        UiHelpers.requireNonNullParam(repository, "this$0");
        UiHelpers.requireNonNullParam(unitsWithValues, "$unitsWithValues");
        UiHelpers.requireNonNullParam(it, "valuesResponse");
        io.reactivex.Single unitsWithValuesSingle = io.reactivex.Single.just(unitsWithValues);
        // flatMap turns a NoSuchElementException or failed null check thrown by kind 1 into an
        // error of this Single, so it does not throw in the caller.
        io.reactivex.Single unitsWithPositions = io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.single.SingleFlatMap<>(unitsWithValuesSingle, new UnitValuesStep(unitsWithValues, it)));
        UiHelpers.requireNotNullMessage(unitsWithPositions, "just(unitsWithValues)\n  …thPosition)\n            }");
        io.reactivex.Single checkedPositions = repository.mapSingleErrors(unitsWithPositions, null);
        return io.reactivex.plugins.RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.single.SingleMap<>(checkedPositions, new MappingFunction(it, unitsWithValues, 1)));
      }
      case 1: {
        Iterable<UnitWithMainValueId> unitsWithValues = (List<UnitWithMainValueId>) input;
        List<ValueResponseDescription> valuesResponse = (List<ValueResponseDescription>) owner;
        // The emitted item is the same list the kind-0 branch wrapped, so the loop uses the
        // captured list.
        List<UnitWithMainValueId> it = (List<UnitWithMainValueId>) value;
        UiHelpers.requireNonNullParam(unitsWithValues, "$unitsWithValues");
        UiHelpers.requireNonNullParam(valuesResponse, "$valuesResponse");
        UiHelpers.requireNonNullParam(it, "it");
        Iterable<UnitWithMainValueId> unitsWith = unitsWithValues;
        List<ValueResponseDescription> values = valuesResponse;
        ArrayList<UnitWithPosition> list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(
          unitsWith, 10));
        // For each unit in order, it takes the first response whose object guid equals the unit's
        // guid, then the value in that response with the fixed main id. A missing response or
        // value throws NoSuchElementException. Two units that both have responses give two
        // UnitWithPosition entries, in unit order.
        for (UnitWithMainValueId unitWith : unitsWith) {
          AlarmState.AlarmStateParser companion = AlarmState.parser;
          List<ValueResponseDescription> preprocessed = valuesResponse;
          Iterator<?> iterator = preprocessed.iterator();
          Object candidate;
          do {
            if (iterator.hasNext()) {
              candidate = iterator.next();
            } else {
              candidate = null;
              break;
            }
          } while (!UiHelpers.areEqual(((ValueResponseDescription) candidate).getObjectGuid(), unitWith.unit.getDescription().getGuid()));
          ValueResponseDescription response = (ValueResponseDescription) candidate;
          if (response == null) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
          }
          Iterator<?> valuesIter = response.getValues().iterator();
          Object valueItem;
          do {
            if (valuesIter.hasNext()) {
              valueItem = valuesIter.next();
            } else {
              valueItem = null;
              break;
            }
          } while (!UiHelpers.areEqual(((Value) valueItem).getGuid(), "67FFAE7E-A514-427E-9E5E-C898E3C81572"));
          Value mainValue = (Value) valueItem;
          if (mainValue == null) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
          }
          // The value's string form must be non-null; fromLabel turns it into the AlarmState that
          // unitPosition receives along with all responses.
          String stringValue = mainValue.getSv();
          UiHelpers.checkNotNull(stringValue);
          AlarmState valueMode = companion.fromLabel(stringValue);
          list.add(new UnitWithPosition(unitWith.unit, LocaleManager.unitPosition(unitWith.unit, values, valueMode)));
        }
        return io.reactivex.Single.just(list);
      }
      default: {
        ProgressHolder holder = (ProgressHolder) this.owner;
        io.reactivex.Single upstream = (io.reactivex.Single) this.input;
        Throwable it = (Throwable) value;
        UiHelpers.requireNonNullParam(holder, "this$0");
        UiHelpers.requireNonNullParam(upstream, "$upstream");
        UiHelpers.requireNonNullParam(it, "throwable");
        // Only a 401 starts reauthentication; every other error is passed on unchanged.
        boolean unauthorized = it instanceof HttpException && ((HttpException) it).code() == 401;
        if (unauthorized) {
          // Each emission of reauthentication resubscribes the upstream, and firstOrError keeps
          // the first result; if reauthentication completes without emitting, the Single fails
          // with NoSuchElementException.
          io.reactivex.Observable reauthentication = holder.reauthentication;
          UiHelpers.checkNotNull(reauthentication);
          return reauthentication
            .flatMapSingle(token -> upstream)
            .firstOrError();
        }
        return io.reactivex.Single.error(it);
      }
    }
  }

  /**
   * Builds kind 1: owner holds the responses and input holds the unit list.
   */
  public UnitValuesStep(List unitsWithValues, List valuesResponse) {
    this.kind = 1;
    this.input = unitsWithValues;
    this.owner = valuesResponse;
  }
}
