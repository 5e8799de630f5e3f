package unitlist;

import app.groups.ui.GroupListScreen;
import app.helpers.ShowErrorKt;
import cz.jalvanix.websupervisor.screens.units.UnitsFragment;
import io.reactivex.functions.Consumer;

/**
 * Load state of the unit list, chosen by kind: 0 the progress shown while nothing is listed yet,
 * 1 a load error, 2 the sort icon, 3 the filter icon.
 */
public final class StateConsumer implements Consumer<Object> {
    public final UnitsFragment fragment;
    public final int kind;

    public StateConsumer(UnitsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        GroupListScreen layout = (GroupListScreen) fragment.layout;
        switch (kind) {
            case 0:
                layout.getListLayout().setLoading((Boolean) value && fragment.listAdapter.getItemCount() == 0);
                return;
            case 1:
                ShowErrorKt.showError(fragment, (Throwable) value);
                return;
            case 2:
                layout.imgSort.setImageResource((Integer) value);
                return;
            default:
                layout.imgFilter.setImageResource((Integer) value);
        }
    }
}
