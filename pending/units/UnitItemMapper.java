package units;

import java.util.List;

import app.groups.ui.ListItem;
import app.model.AlarmState;

import reactive.EventStream;

public interface UnitItemMapper {

  /**
   * Turns alarm states into a stream of list items.
   */
  EventStream<List<ListItem>> mapToItems(List<? extends AlarmState> states);
}
