/*
 * Contract for a home list source: streams of list items, selection state and load state, plus
 * setters and a refresh call.
 */
package app.home;

import app.groups.ui.ListItem;
import app.model.LoadState;
import app.model.SettingsState;
import java.util.List;

public interface HomeDataSource {
    io.reactivex.Observable<List<ListItem>> observeGroups();
    io.reactivex.Observable<SettingsState> observeSelection();
    io.reactivex.Observable<LoadState> observeState();
    void setSelection(SettingsState state);
    void setEnabled(boolean enabled);
    void refresh();
}
