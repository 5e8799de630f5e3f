/*
 * Turns a Value whose string field holds JSON into a Breaker, using a Moshi adapter for
 * ControlBreaker.
 */
package app.model;

import cz.jalvanix.websupervisor.model.api.model.BreakerState;
import cz.jalvanix.websupervisor.model.api.model.ControlBreaker;
import cz.jalvanix.websupervisor.model.api.model.Value;

import app.control.Breaker;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import static app.util.UiHelpers.checkNotNull;

public final class BreakerStateParser {

    public final Breaker parseBreakerState(Value value) {
        try {
            String sv;
            boolean isEmpty = false;
            if (value != null) {
                sv = value.getSv();
            } else {
                sv = null;
            }
            // A null Value, a null string or an empty string yields null instead of a Breaker.
            if (sv == null || sv.length() == 0) {
                isEmpty = true;
            }
            if (isEmpty) {
                return null;
            }
            Moshi.Builder jsonParserBuilder = new Moshi.Builder();
            Moshi jsonParser = jsonParserBuilder.build();

            JsonAdapter mapper = jsonParser.adapter(ControlBreaker.class);
            Object parsed = mapper.fromJson(sv);
            checkNotNull(parsed);
            ControlBreaker controlBreaker = (ControlBreaker) parsed;
            // Open only for the Open state; any other state, including null, counts as closed.
            boolean isOpen = controlBreaker.getCurrState() == BreakerState.Open;
            // parseBoolean gives true only for "true" ignoring case; null or any other text
            // disables the command.
            return new Breaker(isOpen, Boolean.parseBoolean(controlBreaker.getCmdEnabled()));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions from the JSON adapter pass without a throws clause
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets the original Throwable propagate unchanged; the RuntimeException
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
