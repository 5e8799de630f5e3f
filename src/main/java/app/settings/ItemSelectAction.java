/*
 * Finishes a language change once the server has stored it: calls the view model's locale provider
 * with the chosen shortcut, then updates languageResult and rebuilds languageItems.
 */
package app.settings;

import io.reactivex.functions.Action;

import app.model.Resource;

import kotlin.Unit;

import app.util.UiHelpers;

public final class ItemSelectAction implements Action {
    public final SettingsViewModel viewModel;
    public final LanguageItem item;

    public ItemSelectAction(SettingsViewModel settingsViewModel, LanguageItem item) {
        this.viewModel = settingsViewModel;
        this.item = item;
    }

    @Override
    public final void run() {
        SettingsViewModel vm = this.viewModel;
        LanguageItem item = this.item;
        UiHelpers.requireNonNullParam(item, "$item");
        Unit unit = Unit.INSTANCE;
        vm.languageProvider.contextFor(item.shortcut);
        // Loaded is followed at once by Pending, so the success is seen once and the subject's
        // held value returns to Pending.
        vm.languageResult.onNext(new Resource.Loaded(unit));
        vm.languageResult.onNext(Resource.Pending.INSTANCE);
        vm.languageItems.onNext(vm.buildLanguages());
    }
}
