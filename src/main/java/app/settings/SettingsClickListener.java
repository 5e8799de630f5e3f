/*
 * Reacts to each selected item by showing its title resource in the value text of the matching
 * settings row: kind 0 takes a HomeScreenItem for the home row, and any other kind takes a
 * LanguageItem for the language row.
 */
package app.settings;

import cz.jalvanix.websupervisor.screens.settings.SettingsFragment;

import io.reactivex.functions.Consumer;


import app.util.UiHelpers;

public final class SettingsClickListener implements Consumer {
    public final SettingsScreenUi settings;
    public final int kind;

    public SettingsClickListener(SettingsScreenUi settings, int kind) {
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                int i = SettingsFragment.DEFAULT_STATE;
                UiHelpers.requireNonNullParam(settings, "$this_with");


                // Anything other than a HomeScreenItem sent to a kind-0 listener fails this cast
                // with ClassCastException.
                HomeScreenItem homeScreenItem = (HomeScreenItem) obj;

                SettingsItemView settingsItemView = settings.homeSettings;
                // The row is checked before use, since settings may not have it set yet.
                if (settingsItemView == null) {
                    UiHelpers.throwNotInitialized("homeSettings");
                }
                org.jetbrains.anko.Sdk27PropertiesKt.setTextResource(settingsItemView.getTxtValue(), ((HomeScreenItem) obj).homeScreen.titleId);
                return;
            default:
                i = SettingsFragment.DEFAULT_STATE;
                UiHelpers.requireNonNullParam(settings, "$this_with");


                LanguageItem languageItem = (LanguageItem) obj;

                SettingsItemView settingsItemView2 = settings.languageSettings;
                if (settingsItemView2 == null) {
                    UiHelpers.throwNotInitialized("langSettings");
                }
                // This is the second text line of SettingsItemView, which starts with no text.
                org.jetbrains.anko.Sdk27PropertiesKt.setTextResource(settingsItemView2.getTxtValue(), ((LanguageItem) obj).titleRes);

        }
    }
}
