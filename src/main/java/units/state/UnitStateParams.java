/*
 * Immutable value holding a title resource id and a list of AlarmState entries, with value-based
 * equals, hashCode and toString. Two instances are equal when their ids match and
 * UiHelpers.areEqual holds for their lists.
 */
package units.state;

import java.util.List;

import app.model.AlarmState;

import app.util.UiHelpers;

public final class UnitStateParams {
    
    public final int titleResId;
    public final List<AlarmState> states;
    
    public UnitStateParams(int titleResId, List<? extends AlarmState> states) {
        this.titleResId = titleResId;
        // The unchecked cast only drops the wildcard; the caller's list is stored by reference.
        this.states = (List<AlarmState>) states;
    }
    
    @Override
    public final String toString() {
        return "UnitStateParams(titleResId=" + titleResId + ", states=" + states + ')';
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnitStateParams)) {
            return false;
        }
        
        UnitStateParams that = (UnitStateParams) other;
        
        if (titleResId != that.titleResId) {
            return false;
        }
        if (!UiHelpers.areEqual(states, that.states)) {
            return false;
        }
        
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Example: titleResId 2 with an empty list (list hash 1) gives 31*2+1 = 63.
        return 31 * titleResId + states.hashCode();
    }
}
