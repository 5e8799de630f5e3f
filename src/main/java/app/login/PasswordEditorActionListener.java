/*
 * Lets the password field's keyboard action key submit the form: on the done action it clicks the
 * login button, if that button is enabled, and hides the keyboard.
 */
package app.login;

import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import app.util.UiHelpers;

public final class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final TextInputEditText passwordField;
    public final LoginScreenUi screen;

    public PasswordEditorActionListener(LoginScreenUi loginScreenUi, TextInputEditText textInputEditText) {
        this.screen = loginScreenUi;
        this.passwordField = textInputEditText;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        LoginScreenUi screen = this.screen;
        TextInputEditText passwordField = this.passwordField;
        UiHelpers.requireNonNullParam(screen, "this$0");
        UiHelpers.requireNonNullParam(passwordField, "$this_textInputEditText");
        // Other action ids, or a disabled button, do nothing, yet true is still returned, so every
        // editor action on this field is reported as handled.
        if (actionId == 6 && screen.getBtnLogin().isEnabled()) {
            screen.getBtnLogin().performClick();
            UiHelpers.hideSoftInput(passwordField);
        }
        return true;
    }
}
