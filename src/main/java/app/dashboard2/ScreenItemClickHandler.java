/*
 * Adapts a model's no-argument onClick to the Function1 over View that the safe click helper
 * accepts: it checks that the clicked view is non-null, runs the model's current onClick, and
 * returns Unit.
 */
package app.dashboard2;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.util.UiHelpers;

public final class ScreenItemClickHandler extends Lambda implements Function1 {
    public final ScreenItemBaseModel model;
    public ScreenItemClickHandler(ScreenItemBaseModel model) {
        super(1);
        this.model = model;
    }

    @Override
    public final Object invoke(Object o) {
        UiHelpers.requireNonNullParam((View) o, "it");
        model.onClick.invoke();
        return Unit.INSTANCE;
    }
}
