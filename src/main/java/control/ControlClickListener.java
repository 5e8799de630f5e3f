package control;

import android.view.View;

import app.control.BreakerView;
import app.dashboard2.ControlItemBaseModel;
import app.filters.ExpandableFilterModel;

import cz.jalvanix.websupervisor.screens.sync.SyncActivity;

import kotlin.jvm.functions.Function0;

/**
 * One click listener for several buttons, chosen by kind; the target must be the type its kind
 * casts to.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ControlClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // A breaker's control button runs the action the breaker row was built with, if any.
                Function0 action = ((BreakerView) this.target).getOnClick();
                if (action != null) {
                    action.invoke();
                }
                return;
            case 3:
                // The filter section header toggles the section through the model's listener.
                ((ExpandableFilterModel) this.target).listener.invoke();
                return;
            case 5:
                // "Try again" on the sync screen runs the whole sync once more.
                ((SyncActivity) this.target).getViewModel().startSync();
                return;
            default:
                // Kind 6: the start button of a start/stop row runs the start action, kept in data.
                ((Function0) ((ControlItemBaseModel) this.target).data).invoke();
                return;
        }
    }
}
