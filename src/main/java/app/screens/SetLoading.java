/*
 * Builds the state update that clears the error and the value definition and sets the first flag
 * to true, the same copy ValueDefinitionLoader makes for an empty resource.
 */
package app.screens;

import app.util.UiHelpers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetLoading extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance can serve every call.
     */
    public static final SetLoading instance = new SetLoading();

    public SetLoading() {
        super(1);
    }

    public final Object invoke(Object obj) {
        ScreenData screenData = (ScreenData) obj;
        UiHelpers.requireNonNullParam(screenData, "$this$updateState");
        return ScreenData.copy(screenData, true, null, null, false, 14);
    }
}
