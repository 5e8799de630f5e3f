/*
 * RxJava Function that performs one of four mappings, chosen by the code passed to the
 * constructor. first and second hold values captured when the function is built, and the apply
 * argument is the stream item. Code 0 asks a UnitRepository to fetch unit values for a list. Code
 * 1 joins value responses with units and positions into UnitWithMainValueAndState items. Code 2
 * maps an error through an ErrorTransformer into a failed Completable, and any other code retries
 * an upstream Completable after reauthentication on HTTP 401. first and second must have the types
 * the chosen case casts to, or apply throws ClassCastException.
 */
package app.home;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import retrofit2.HttpException;

import app.account.AccountSettings;
import error.mapping.ErrorTransformer;
import app.model.AlarmState;
import app.model.FormattedValue;
import app.oauth.ProgressHolder;

import cz.jalvanix.websupervisor.model.api.model.CommunicationObject;
import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.Value;
import cz.jalvanix.websupervisor.model.api.model.ValueFormatDescription;
import cz.jalvanix.websupervisor.model.api.response.ValueResponseDescription;

public final class MappingFunction implements io.reactivex.functions.Function {

    @Override
    public Object apply(Object o) {
        // code is fixed at construction, so for example new MappingFunction(transformer, mapper,
        // 2) always takes the error-mapping branch.
        switch (code) {
            case 0: {
                UnitRepository repository = (UnitRepository) first;
                AccountSettings accountSettings = (AccountSettings) second;
                List list = (List) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(repository, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accountSettings, "$accountSettings");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "it");
                // Returns whatever fetchUnitValues yields for the received list, using the
                // captured account settings and a 0L argument.
                return repository.fetchUnitValues(list, accountSettings, 0L);
            }
            case 1: {
                Iterable<ValueResponseDescription> valuesResponse = (List) first;
                Iterable<UnitWithMainValueId> unitsWithValues = (List) second;
                Iterable<UnitWithPosition> unitsWithPositions = (List) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(valuesResponse, "$valuesResponse");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unitsWithValues, "$unitsWithValues");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unitsWithPositions, "unitsWithPositions");
                // Sized from valuesResponse, since at most one item is added per value response.
                ArrayList<UnitWithMainValueAndState> list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(valuesResponse, 10));
                responses:
                for (ValueResponseDescription description : valuesResponse) {
                    // component1 gives the unit guid and component3 gives that unit's values.
                    String unitGuid = description.component1();
                    Iterable values = description.component3();
                    UnitWithMainValueId unitWithId = null;
                    for (UnitWithMainValueId candidate : unitsWithValues) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(candidate.unit.getDescription().getGuid(), unitGuid)) {
                            unitWithId = candidate;
                            break;
                        }
                    }
                    // Throws if no entry in unitsWithValues has the response's guid, which fails
                    // the whole mapping.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(unitWithId);
                    CommunicationObject communicationObject = null;
                    // The communication object whose guid equals mainValueId supplies the value
                    // format; if none matches, the format stays null.
                    for (CommunicationObject candidate : unitWithId.unit.getWsCommunicationObjects()) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(candidate.getGuid(), unitWithId.mainValueId)) {
                            communicationObject = candidate;
                            break;
                        }
                    }
                    ValueFormatDescription valueFormatDescription;
                    if (communicationObject != null) {
                        valueFormatDescription = communicationObject.getValueFormatDescription();
                    } else {
                        valueFormatDescription = null;
                    }
                    Value mainValue = null;
                    for (Value candidate : (Iterable<Value>) values) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(candidate.getGuid(), unitWithId.mainValueId)) {
                            mainValue = candidate;
                            break;
                        }
                    }
                    FormattedValue formattedValue = null;
                    // A formatted main value needs both the format and a value carrying the main
                    // id. If a response has values but none with mainValueId, formattedValue stays
                    // null in the item.
                    if (valueFormatDescription != null && mainValue != null) {
                        formattedValue = new FormattedValue(valueFormatDescription, mainValue, communicationObject.getWsvType());
                    }
                    AlarmState.AlarmStateParser alarmStates = AlarmState.parser;
                    for (Value value : (Iterable<Value>) values) {
                        // The value with this fixed guid supplies the alarm state; its sv is
                        // parsed by AlarmState.parser.fromLabel.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(value.getGuid(), "67FFAE7E-A514-427E-9E5E-C898E3C81572")) {
                            String sv = value.getSv();
                            // The alarm value's sv must be non-null; a null sv throws here.
                            kotlin.jvm.internal.Intrinsics.checkNotNull(sv);
                            AlarmState state = alarmStates.fromLabel(sv);
                            ComapUnit unit = unitWithId.unit;
                            for (UnitWithPosition unitWithPosition : unitsWithPositions) {
                                if (kotlin.jvm.internal.Intrinsics.areEqual(unitWithPosition.unit.getDescription().getGuid(), unitWithId.unit.getDescription().getGuid())) {
                                    GPSPosition position = unitWithPosition.position;
                                    list.add(new UnitWithMainValueAndState(unit, formattedValue, state, position));
                                    // Once the item is added, the labeled continue moves on to the
                                    // next response and skips the throws below.
                                    continue responses;
                                }
                            }
                            // Throws when unitsWithPositions has no entry with this unit's guid,
                            // aborting the mapping.
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                    }
                    // Reached when the unit's values contain no alarm-state value, so every
                    // response must contain one.
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                return list;
            }
            case 2: {
                ErrorTransformer transformer = (ErrorTransformer) first;
                kotlin.jvm.functions.Function1 mapper = (kotlin.jvm.functions.Function1) second;
                Throwable err = (Throwable) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transformer, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(err, "err");
                Throwable error = transformer.mapError(err, mapper);
                // mapError must return a throwable; a null result makes requireNonNull throw
                // instead of producing the error Completable.
                Objects.requireNonNull(error, "error is null");
                return io.reactivex.Completable.error(error);
            }
            default: {
                ProgressHolder refresher = (ProgressHolder) first;
                io.reactivex.Completable upstream = (io.reactivex.Completable) second;
                Throwable throwable = (Throwable) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(refresher, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(upstream, "$upstream");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "throwable");
                io.reactivex.Completable result;
                // on 401 refresh the session and retry the upstream
                if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                    io.reactivex.Observable refreshSource = refresher.reauthentication;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(refreshSource);
                    // flatMapCompletable subscribes to upstream again for each emission of the
                    // reauthentication observable. If reauthentication completes without emitting,
                    // the result completes with no retry. If reauthentication fails, that error
                    // ends the result.
                    result = refreshSource.flatMapCompletable(token -> upstream);
                } else {
                    // Any other error, including other HTTP codes, is passed on unchanged.
                    result = io.reactivex.Completable.error(throwable);
                }
                return result;
            }
        }
    }


    public MappingFunction(Object first, Object second, int index) {
        code = index;
        this.first = first;
        this.second = second;
    }

    /**
     * Selects the branch in apply: 0, 1 or 2, or any other value for the 401 retry.
     */
    public final int code;

    /**
     * Captured value whose type depends on code, for example a UnitRepository for 0 or an
     * ErrorTransformer for 2.
     */
    public final Object first;

    public final Object second;
}
