/*
 * A single shared Function1 over a View: it only checks that the argument is non-null and returns
 * Unit, which makes it an empty configuration step.
 */
package app.dashboard2;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.util.UiHelpers;

public final class NoOpViewAction extends Lambda implements Function1 {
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
