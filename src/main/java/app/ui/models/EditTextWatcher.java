/*
 * Forwards every text change of a field to its owning input model's onValueChanged callback as a
 * String; the before and after hooks do nothing.
 */
package app.ui.models;

import android.text.Editable;
import android.text.TextWatcher;

public final class EditTextWatcher implements TextWatcher {
    public final InputModelBase owner;

    public EditTextWatcher(InputModelBase owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before,
                              int count) {
        // Fires on programmatic setText too, unless the watcher has been removed first.
        owner.onValueChanged.invoke(String.valueOf(charSequence));
    }
}
