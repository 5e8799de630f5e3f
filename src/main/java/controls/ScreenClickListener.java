package controls;

import android.view.View;

import app.extensions.DimenUtils;
import app.settings.SettingsConsumerKt;
import app.util.UiHelpers;

import cz.jalvanix.websupervisor.screens.settings.SettingsFragment;

import io.reactivex.disposables.Disposable;

/**
 * Click listener shared by screens, chosen by kind. Kind 4: the settings language row opens the
 * language dialog with the current language items.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ScreenClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 4) {
            SettingsFragment fragment = (SettingsFragment) target;
            // Only the first emission is taken, so one click opens one dialog.
            Disposable disposable = DimenUtils.schedule(fragment.getViewModel().languageItems).firstElement()
                    .subscribe(SettingsConsumerKt.LangClickCallback(fragment));
            UiHelpers.plusAssignDisposable(fragment.disposables, disposable);
        }
    }
}
