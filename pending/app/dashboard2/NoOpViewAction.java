package app.dashboard2;

import android.view.View;

import actions.ValueCallback;
import lambda.Lambda;
import app.util.types.Unit;
import app.util.UiHelpers;

/**
 * Shared callback that checks the view is non-null and does nothing else.
 */
public final class NoOpViewAction extends Lambda implements ValueCallback {
    public static final NoOpViewAction INSTANCE =
            new NoOpViewAction();

    public NoOpViewAction(){
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        UiHelpers.requireNonNullParam((View) o, "$this$null");
       return Unit.INSTANCE;
    }
}
