/*
 * Builds the state update that records a failure. The copy carries the stored Throwable, sets the
 * value definition to null and passes false for both flags, the same copy ValueDefinitionLoader
 * makes for a failed resource.
 */
package app.screens;

import app.util.UiHelpers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetError extends Lambda implements Function1 {
    public final Throwable error;

    public SetError(Throwable error) {
        super(1);
        this.error = error;
    }

    public final Object invoke(Object obj) {
        ScreenData screenData = (ScreenData) obj;
        UiHelpers.requireNonNullParam(screenData, "$this$updateState");
        return ScreenData.copy(screenData, false, this.error, null, false, 12);
    }
}
