package app.dashboard2;

import android.view.View;

import app.util.types.Unit;
import app.util.UiHelpers;

import callbacks.ValueCallback;
import lambdas.Lambda;

/**
 * Runs the owner's current onClick on every click. The clicked view is only checked to be
 * non-null.
 */
public final class RowClickListener extends Lambda implements ValueCallback {
    public RowClickListener(DataRowBaseModel paramDataRowBaseModel) { 
        super(1);
        this.owner = paramDataRowBaseModel; }

    @Override
    public final Object invoke(Object it) {
        UiHelpers.requireNonNullParam((View) it, "it");
        this.owner.onClick.invoke();
        return Unit.INSTANCE;
    }

    public final DataRowBaseModel owner;
}
