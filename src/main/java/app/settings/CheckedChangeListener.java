/*
 * Forwards a compound button's checked changes to a two-argument callback, passing the button and
 * the new state.
 */
package app.settings;

import android.widget.CompoundButton;

import cz.jalvanix.websupervisor.screens.settings.SettingsFragment;
import cz.jalvanix.websupervisor.screens.unitmap.settings.UnitMapSettingsFragment;

import kotlin.jvm.functions.Function2;

import app.util.UiHelpers;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Receives the button first and the checked state second.
     */
    public final Function2 callback;
    public final int kind;

    public CheckedChangeListener(Function2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        // Every kind makes the same call; the only difference is whether a SettingsFragment or a
        // UnitMapSettingsFragment constant is read beforehand.
        switch (kind) {
            case 0:
                Function2 module = callback;
                int i = SettingsFragment.DEFAULT_STATE;
                UiHelpers.requireNonNullParam(module, "$tmp0");
                module.invoke(buttonView, checked);
                return;
            default:
                module = callback;
                i = UnitMapSettingsFragment.NO_FLAGS;
                UiHelpers.requireNonNullParam(module, "$tmp0");
                module.invoke(buttonView, checked);

        }
    }
}
