package unitlist;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import app.util.UiHelpers;
import cz.jalvanix.websupervisor.screens.units.UnitsFragment;

/**
 * The keyboard's action key in the unit search field: the filter already follows the text, so it
 * only closes the keyboard.
 */
public final class SearchEditorAction implements TextView.OnEditorActionListener {
    public final EditText searchField;
    public final UnitsFragment fragment;

    public SearchEditorAction(EditText searchField, UnitsFragment fragment) {
        this.searchField = searchField;
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        UiHelpers.hideSoftInput(searchField);
        searchField.clearFocus();
        return true;
    }
}
