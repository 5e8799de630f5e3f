package app.home;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import retrofit2.HttpException;

import app.account.AccountSettings;
import error.mapping.ErrorTransformer;
import app.handlers.LambdaDispatcher;
import app.model.AlarmState;
import app.model.FormattedValue;
import app.network.SessionRefresher;

import cz.jalvanix.websupervisor.model.api.model.CommunicationObject;
import cz.jalvanix.websupervisor.model.api.model.ComapUnit;
import cz.jalvanix.websupervisor.model.api.model.Value;
import cz.jalvanix.websupervisor.model.api.model.ValueFormatDescription;
import cz.jalvanix.websupervisor.model.api.response.ValueResponseDescription;

/**
 * The code field picks the case. The types of first and second depend on that case, so the
 * constructor arguments must match the case chosen.
 */
public final class MappingFunction implements a9.o_2 {

    @Override
    public Object apply(Object o) {
        switch (code) {
            case 0: {
                // Case 0: first is the repository and second the account settings. The incoming
                // list is passed to requestValues together with 0L.
                UnitRepository repository = (UnitRepository) first;
                AccountSettings accountSettings = (AccountSettings) second;
                List list = (List) o;
                z.d_2.q(repository, "this$0");
                z.d_2.q(accountSettings, "$accountSettings");
                z.d_2.q(list, "it");
                return repository.requestValues(list, accountSettings, 0L);
            }
            case 1: {
                // Case 1: first holds the value responses, second the units with main value ids,
                // and the input the units with positions. The output has one entry per response,
                // in response order.
                Iterable<ValueResponseDescription> valuesResponse = (List) first;
                Iterable<UnitWithMainValueId> unitsWithValues = (List) second;
                Iterable<UnitWithPosition> unitsWithPositions = (List) o;
                z.d_2.q(valuesResponse, "$valuesResponse");
                z.d_2.q(unitsWithValues, "$unitsWithValues");
                z.d_2.q(unitsWithPositions, "unitsWithPositions");
                ArrayList<UnitWithMainValueAndState> list = new ArrayList<>(x9.i_2.N0(valuesResponse, 10));
                responses:
                for (ValueResponseDescription description : valuesResponse) {
                    String unitGuid = description.component1();
                    Iterable values = description.component3();
                    UnitWithMainValueId unitWithId = null;
                    for (UnitWithMainValueId candidate : unitsWithValues) {
                        if (z.d_2.d(candidate.unit.getDescription().getGuid(), unitGuid)) {
                            unitWithId = candidate;
                            break;
                        }
                    }
                    z.d_2.o(unitWithId);
                    CommunicationObject communicationObject = null;
                    // The main value's format comes from the communication object whose guid
                    // equals mainValueId.
                    for (CommunicationObject candidate : unitWithId.unit.getWsCommunicationObjects()) {
                        if (z.d_2.d(candidate.getGuid(), unitWithId.mainValueId)) {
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
                        if (z.d_2.d(candidate.getGuid(), unitWithId.mainValueId)) {
                            mainValue = candidate;
                            break;
                        }
                    }
                    FormattedValue formattedValue = null;
                    // formattedValue stays null unless both the format description and the main
                    // value were found.
                    if (valueFormatDescription != null && mainValue != null) {
                        formattedValue = new FormattedValue(valueFormatDescription, mainValue, communicationObject.getWsvType());
                    }
                    AlarmState.Companion alarmStates = AlarmState.Companion;
                    for (Value value : (Iterable<Value>) values) {
                        // The value with this fixed guid supplies the alarm state; its sv is
                        // parsed by AlarmState.fromValue.
                        if (z.d_2.d(value.getGuid(), "67FFAE7E-A514-427E-9E5E-C898E3C81572")) {
                            String sv = value.getSv();
                            z.d_2.o(sv);
                            AlarmState state = alarmStates.fromValue(sv);
                            ComapUnit unit = unitWithId.unit;
                            for (UnitWithPosition unitWithPosition : unitsWithPositions) {
                                if (z.d_2.d(unitWithPosition.unit.getDescription().getGuid(), unitWithId.unit.getDescription().getGuid())) {
                                    GPSPosition position = unitWithPosition.position;
                                    list.add(new UnitWithMainValueAndState(unit, formattedValue, state, position));
                                    continue responses;
                                }
                            }
                            // If a response's unit has no position entry, the whole mapping fails.
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                    }
                    // Reached when a response has no alarm-state value. This also fails the whole
                    // mapping instead of skipping the unit.
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                return list;
            }
            case 2: {
                // Case 2: the error goes through the transformer with the captured mapper, and
                // downstream receives the transformed error.
                ErrorTransformer transformer = (ErrorTransformer) first;
                ga.l_2 mapper = (ga.l_2) second;
                Throwable err = (Throwable) o;
                z.d_2.q(transformer, "this$0");
                z.d_2.q(err, "err");
                Throwable error = transformer.transform(err, mapper);
                // If transform returns null, it is turned into a NullPointerException here.
                Objects.requireNonNull(error, "error is null");
                return s9.a_2.d(new f9.d_2(error, 0));
            }
            default: {
                // Default case: first is the session refresher and second is the upstream to run
                // again.
                SessionRefresher refresher = (SessionRefresher) first;
                v8.b_2 upstream = (v8.b_2) second;
                Throwable throwable = (Throwable) o;
                z.d_2.q(refresher, "this$0");
                z.d_2.q(upstream, "$upstream");
                z.d_2.q(throwable, "throwable");
                v8.b_2 result;
                // on 401 refresh the session and retry the upstream
                if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                    v8.o_2 refreshSource = refresher.refreshSource;
                    z.d_2.o(refreshSource);
                    result = refreshSource.flatMapCompletable(new LambdaDispatcher(upstream, 10));
                } else {
                    // Any other error, including other HTTP status codes, is passed on unchanged
                    // and no refresh happens.
                    result = s9.a_2.d(new f9.d_2(throwable, 0));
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

    public final int code;

    public final Object first;

    public final Object second;
}
