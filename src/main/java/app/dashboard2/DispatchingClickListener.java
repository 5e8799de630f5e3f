/*
 * Routes a view click to one of two actions chosen by kind: it either passes the tapped
 * ControlState to a row callback, or opens the geo track period dialog from the unit map settings
 * screen. target and argument are untyped and their meaning depends on kind, so whoever creates
 * the listener must pair them the way each case casts them.
 */
package app.dashboard2;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function1;
import app.control.ControlState;
import app.model.TimePeriod;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import app.unitmap.ScreenState;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor.screens.unitmap.settings.GeoTrackPeriodDialog;
import cz.jalvanix.websupervisor.screens.unitmap.settings.UnitMapSettingsFragment;

public final class DispatchingClickListener implements View.OnClickListener {
    // 0: state click, 1: open the geo track period dialog, otherwise: nothing (see default)
    public final int kind;
    /**
     * For kind 0 this is the Function1 callback; for kind 1 it is the ScreenState.
     */
    public final Object target;
    /**
     * For kind 0 this is the ControlState; for kind 1 it is the UnitMapSettingsFragment.
     */
    public final Object argument;

    public DispatchingClickListener(final Object target, final Object argument, final int kind)
    {
        this.kind=kind;
        this.target=target;
        this.argument=argument;
    }

    @Override
    public final void onClick(final View view) {
        switch(kind){
            case 0: {
                final Function1 onClick=(Function1)target;
                final ControlState state=(ControlState)argument;
                UiHelpers.requireNonNullParam(onClick, "$onClick");
                UiHelpers.requireNonNullParam(state, "$state");
               onClick.invoke(state);
            }
            break;
            case 1: {
                final ScreenState viewState=(ScreenState)target;
                final Fragment screen=(UnitMapSettingsFragment)argument;
                int flags = UnitMapSettingsFragment.NO_FLAGS;
                UiHelpers.requireNonNullParam(screen, "this$0");
                // The dialog gets the period from the screen state's unit settings under the key
                // selected_period. It is shown in the fragment's child fragment manager, tagged
                // with the dialog's class name.
                GeoTrackPeriodDialog dialog = new GeoTrackPeriodDialog();
                TimePeriod period = viewState.unitSettings.period;
                UiHelpers.requireNonNullParam(period, "selectedPeriod");
                dialog.setArguments(BundleKt.bundleOf(new Pair<>("selected_period", period)));
                dialog.show(screen.getChildFragmentManager(), GeoTrackPeriodDialog.class.getName());
            }
            break;
            default: {
                // The unit filter choices (filters.GroupsLayout) handle their own row clicks; no
                // view of the app builds this kind any more, so it has nothing to apply.
            }
        }
    }
}
