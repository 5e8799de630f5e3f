/*
 * Turns a tapped list position into navigation through the fragment's activity. The item at that
 * position in listAdapter decides whether a unit detail screen, built from the unit's guid and
 * name, or a units screen for the group is opened.
 */
package unitlist;

import app.groups.ui.ListItem;
import cz.jalvanix.websupervisor.model.api.model.UnitDescription;
import cz.jalvanix.websupervisor.screens.base.activity.FragmentActivity;
import cz.jalvanix.websupervisor.screens.unitdetail.UnitDetailFragment;
import cz.jalvanix.websupervisor.screens.units.UnitsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A tapped row of the unit list: a unit opens its detail, a group opens the list of its units.
 */
public final class PositionSelectedAction implements Function1<Integer, Unit> {
    public final UnitsFragment fragment;

    public PositionSelectedAction(UnitsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Integer position) {
        FragmentActivity activity = fragment.getFragmentActivity();
        // Does nothing when the fragment has no activity or the position falls outside the
        // adapter's items, for example -1 or the list size.
        if (activity == null || position < 0 || position >= fragment.listAdapter.getItems().size()) {
            return Unit.INSTANCE;
        }
        ListItem item = fragment.listAdapter.getItems().get(position);
        if (item instanceof ListItem.UnitItem) {
            UnitDescription unit = ((ListItem.UnitItem) item).unit.unit.getDescription();
            activity.openFragment(UnitDetailFragment.newInstance(unit.getGuid(), unit.getName()));
        } else if (item instanceof ListItem.GroupItem) {
            activity.openFragment(UnitsFragment.FACTORY.createForGroup(((ListItem.GroupItem) item).group));
        }
        return Unit.INSTANCE;
    }
}
