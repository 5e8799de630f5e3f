/*
 * Converts a Value holding JSON into one ControlState per entry of the parsed ControlStates,
 * marking each entry against the real and the current state.
 */
package app.model;

import cz.jalvanix.websupervisor.model.api.model.ControlStates;
import cz.jalvanix.websupervisor.model.api.model.UnitControlState;
import cz.jalvanix.websupervisor.model.api.model.Value;

import java.util.ArrayList;
import java.util.List;

import app.control.ControlState;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import static app.util.UiHelpers.areEqual;
import static app.util.UiHelpers.checkNotNull;

public final class ControlStatesParser {

    public final List<ControlState> parseControlStates(Value value) {
        try {
            String sv;
            boolean isEmpty;
            if (value != null) {
                sv = value.getSv();
            } else {
                sv = null;
            }
            // A null Value, a null string or an empty string yields Kotlin's shared empty list,
            // which cannot be modified.
            if (sv == null || sv.length() == 0) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }
            if (isEmpty) {
                return EmptyList.INSTANCE;
            }

            Moshi.Builder jsonParserBuilder = new Moshi.Builder();
            Moshi jsonParser = jsonParserBuilder.build();
            JsonAdapter mapper = jsonParser.adapter(ControlStates.class);
            Object parsed = mapper.fromJson(sv);
            checkNotNull(parsed);
            ControlStates controlStates = (ControlStates) parsed;

            Iterable allStates = controlStates.getAllStates();
            // Presizes to the iterable's size when it is a Collection, otherwise to 10.
            ArrayList<ControlState> controlStateList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allStates, 10));
            for (Object element : (Iterable) allStates) {


                UnitControlState unitControlState = (UnitControlState) element;

                // The third argument is true for the real state only when it differs from the
                // current one; the fourth is true for the current state. E.g. real A, current B: A
                // gets (true, false), B gets (false, true); real and current both A: A gets
                // (false, true). Both can never be true at once.
                ControlState controlState = new ControlState(
                        unitControlState.getState(),
                        unitControlState.getIndex(),
                        areEqual(controlStates.getRealState(), unitControlState)
                                && !areEqual(controlStates.getCurrState(), unitControlState),
                        areEqual(controlStates.getCurrState(),
                                unitControlState));
                controlStateList.add(controlState);

            }

            return controlStateList;
        } catch (Throwable thrown) {
            // Any Throwable from parsing or from the element casts propagates unchanged through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions from the JSON adapter pass without a throws clause
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
