/*
 * Handles a successful notification toggle: reports success on the view model's
 * notificationResult, saves the flag through settingsRepository and pushes it to
 * notificationsEnabledSubject.
 */
package app.settings;

import io.reactivex.functions.Consumer;

import app.model.Resource;

import kotlin.Unit;

public final class NotificationToggleConsumer implements Consumer {
    public final SettingsViewModel viewModel;
    public final boolean enabled;

    public NotificationToggleConsumer(SettingsViewModel settingsViewModel, boolean z) {
        this.viewModel = settingsViewModel;
        this.enabled = z;
    }

    @Override
    public final void accept(Object obj) {
        SettingsViewModel vm = this.viewModel;
        boolean enabled = this.enabled;
        // Loaded then Pending: observers see the success once, and the BehaviorSubject keeps
        // Pending as its held value.
        vm.notificationResult.onNext(new Resource.Loaded(Unit.INSTANCE));
        vm.notificationResult.onNext(Resource.Pending.INSTANCE);
        vm.settingsRepository.setNotificationsEnabled(enabled);
        vm.notificationsEnabledSubject.onNext(Boolean.valueOf(enabled));
    }
}
