/*
 * Forwards a compound button's checked changes to whatever callback target holds, choosing how to
 * call it by kind.
 */
package app.settings;

import android.widget.CompoundButton;

import cz.jalvanix.websupervisor.screens.settings.SettingsFragment;
import cz.jalvanix.websupervisor.screens.unitmap.settings.UnitMapSettingsFragment;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import app.ui.models.ToggleItemModel;

import app.util.UiHelpers;

/**
 * The type of target depends on kind. Kinds 0 and 1 expect a Function2, and any other kind
 * expects a ToggleItemModel.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {

    /**
     * Fixed at construction; its runtime type must match kind.
     */
    public final Object target;
    public final int kind;

    public CheckedChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        // Kinds 0 and 1 end in the same call, passing the button and the new state; they differ
        // only in which fragment constant they read first.
        switch (kind) {
            case 0:
                Function2 module = (Function2) target;
                int i = SettingsFragment.DEFAULT_STATE;
                UiHelpers.requireNonNullParam(module, "$tmp0");
                module.invoke(buttonView, checked);
                return;
            case 1:
                module = (Function2) target;
                i = UnitMapSettingsFragment.NO_FLAGS;
                UiHelpers.requireNonNullParam(module, "$tmp0");
                module.invoke(buttonView, checked);
                return;
            default:
                // A target of another type fails this cast with ClassCastException; the model's
                // callback gets only the new state, without the button.
                ToggleItemModel model = (ToggleItemModel) target;
                UiHelpers.requireNonNullParam(model, "this$0");
                ((Function1) model.callback).invoke(checked);

        }
    }
}
