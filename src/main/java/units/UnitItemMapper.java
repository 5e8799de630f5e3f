/*
 * Contract for turning a list of alarm states into an observable stream of list items.
 */
package units;

import java.util.List;

import app.groups.ui.ListItem;
import app.model.AlarmState;

import io.reactivex.Observable;

public interface UnitItemMapper {

  Observable<List<ListItem>> mapToItems(List<? extends AlarmState> states);
}
