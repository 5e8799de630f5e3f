/*
 * Holds one immutable snapshot of the setpoints screen: whether it is loading, an error to show,
 * the value definition for the list, and whether saving is allowed. The copy method derives a new
 * snapshot by taking each field either from a source snapshot or from an argument. equals and
 * hashCode both cover all four fields, so equal snapshots hash alike.
 */
package app.screens;

import java.util.Objects;

import app.functions.AppUtils;
import app.util.UiHelpers;

public final class ScreenData {
    public final boolean loading;
    public final Throwable error;
    public final ValueDefinition valueDefinition;
    public final boolean enableSaveButton;

    // Only the lowest bit of the mask is read: when it is set, loading falls back to false
    public ScreenData(boolean loading, int mask) {
        // For example, loading true with mask 1 yields false, while mask 0 or 2 keeps it true.
        boolean newLoading = (mask & 1) != 0 ? false : loading;
        this.loading = newLoading;
        // The other three fields always start empty here: no error, no value definition and save
        // disabled.
        this.error = null;
        this.valueDefinition = null;
        this.enableSaveButton = false;
    }

    public ScreenData(boolean loading, Throwable error, ValueDefinition valueDefinition, boolean enableSaveButton) {
        this.loading = loading;
        this.error = error;
        this.valueDefinition = valueDefinition;
        this.enableSaveButton = enableSaveButton;
    }

    public ScreenData() {
        this(false, null, null, false);
    }

    // Each set bit of the mask takes the value over from the given data instead of the argument
    public static ScreenData copy(ScreenData data, boolean loading, Throwable error, ValueDefinition valueDefinition,
            boolean enableSaveButton, int mask) {
        // Mask bits 1, 2, 4 and 8 map to loading, error, valueDefinition and enableSaveButton. For
        // example, mask 5 keeps data's loading and valueDefinition and takes error and
        // enableSaveButton from the arguments, while mask 0 ignores data entirely.
        boolean newLoading = (mask & 1) != 0 ? data.loading : loading;
        Throwable newError = (mask & 2) != 0 ? data.error : error;
        ValueDefinition newValueDefinition = (mask & 4) != 0 ? data.valueDefinition : valueDefinition;
        boolean newEnableSaveButton = (mask & 8) != 0 ? data.enableSaveButton : enableSaveButton;
        Objects.requireNonNull(data);
        return new ScreenData(newLoading, newError, newValueDefinition, newEnableSaveButton);
    }

    @Override
    public final String toString() {
        return AppUtils.appendBoolChar(AppUtils.newBuilder("ScreenData(loading=").append(loading)
                .append(", error=").append(error).append(", valueDefinition=").append(valueDefinition)
                .append(", enableSaveButton="), enableSaveButton, ')');
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScreenData)) {
            return false;
        }
        ScreenData other = (ScreenData) o;
        if (loading != other.loading) {
            return false;
        }
        if (!UiHelpers.areEqual(error, other.error)) {
            return false;
        }
        if (!UiHelpers.areEqual(valueDefinition, other.valueDefinition)) {
            return false;
        }
        return enableSaveButton == other.enableSaveButton;
    }

    @Override
    public final int hashCode() {
        // This is a 31-multiplier chain: loading true with every other field null or false gives
        // 31, then 961, then 29791, plus 0 for the last field.
        int result = (loading ? 1 : 0) * 31;
        result = (result + (error == null ? 0 : error.hashCode())) * 31;
        result = (result + (valueDefinition != null ? valueDefinition.hashCode() : 0)) * 31;
        return result + (enableSaveButton ? 1 : 0);
    }
}
