/*
 * A Kotlin Function1 used as a click handler. When invoked with the clicked view, it checks the
 * view for null, calls the onClick of the model it was created with, and returns Unit.
 */
package app.dashboard2;

import android.view.View;

import kotlin.Unit;
import app.util.UiHelpers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RowClickListener extends Lambda implements Function1 {
    public RowClickListener(DataRowBaseModel paramDataRowBaseModel) { 
        // 1 is the function arity passed to Kotlin's Lambda base class.
        super(1);
        this.owner = paramDataRowBaseModel; }

    @Override
    public final Object invoke(Object it) {
        UiHelpers.requireNonNullParam((View) it, "it");
        // onClick is read at click time from the owning model, so a click always calls that
        // model's current onClick.
        this.owner.onClick.invoke();
        return Unit.INSTANCE;
    }

    public final DataRowBaseModel owner;
}
