package unitlist;

import java.util.List;

import app.groups.ui.GroupListScreen;
import app.groups.ui.ListItem;
import cz.jalvanix.websupervisor.screens.units.UnitsFragment;
import cz.jalvanix.websupervisor4.R;
import io.reactivex.functions.Consumer;
import kotlin.Pair;
import ui.textchange.AfterTextChangeEvent;

/**
 * Streams shown by the unit list, chosen by kind: 0 search text (to the name filter), 1 the list
 * items, 2 the pull-to-refresh indicator, 3 the empty text (empty flag, default-filter flag).
 */
public final class UnitsConsumer implements Consumer<Object> {
    public final UnitsFragment fragment;
    public final int kind;

    public UnitsConsumer(UnitsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        GroupListScreen layout = (GroupListScreen) fragment.layout;
        switch (kind) {
            case 0:
                fragment.getViewModel().setNameFilter(String.valueOf(((AfterTextChangeEvent) value).editable));
                return;
            case 1:
                fragment.listAdapter.setItems((List<ListItem>) value);
                fragment.listAdapter.notifyDataSetChanged();
                return;
            case 2:
                layout.getListLayout().getSwipeRefreshLayout().setRefreshing((Boolean) value);
                return;
            default: {
                Pair pair = (Pair) value;
                // Without the default filters an empty list means that no unit matches them.
                layout.getListLayout().setEmptyText((Boolean) pair.getSecond() ? R.string.units_empty : R.string.units_empty_filtered);
                layout.getListLayout().setEmptyVisible((Boolean) pair.getFirst());
            }
        }
    }
}
