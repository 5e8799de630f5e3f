package listeners;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.dashboard2.ControlItemBaseModel;
import app.model.SettingsState;
import app.model.UnitSortOrder;

import cz.jalvanix.websupervisor.screens.units.UnitsFragment;
import cz.jalvanix.websupervisor.screens.units.viewmodels.UnitsViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Click listener for several rows, chosen by kind: 3 picks a sort order in the sort dialog, 6 is
 * the stop button of a start/stop row, 7 toggles an expandable table header.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;

    public ItemClickListener(Object owner, int kind) {
        this(owner, null, kind);
    }

    public ItemClickListener(Object owner, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3: {
                // The dialog is shown by the units screen, which keeps the filter; only the sort
                // order changes.
                DialogFragment dialog = (DialogFragment) owner;
                UnitsViewModel viewModel = ((UnitsFragment) dialog.requireParentFragment()).getViewModel();
                SettingsState filter = viewModel.getFilter();
                viewModel.setFilter(new SettingsState(filter.alarmFilters, filter.nameFilter,
                        filter.groupFilter, (UnitSortOrder) item));
                dialog.dismiss();
                break;
            }
            case 6:
                // Kind 0 rows keep the stop action in payload.
                ((Function0) ((ControlItemBaseModel) owner).payload).invoke();
                break;
            default: {
                // Kind 2 rows keep the click action in data; it may be null.
                Function0 onClick = (Function0) ((ControlItemBaseModel) owner).data;
                if (onClick != null) {
                    onClick.invoke();
                }
            }
        }
    }
}
