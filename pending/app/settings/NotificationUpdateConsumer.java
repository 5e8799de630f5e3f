package app.settings;

import actions.ResultCallback;

import app.model.Resource;

import app.util.UiHelpers;

/**
 * Handles the outcome of a notification toggle. Which path runs depends on the constructor used.
 */
public final class NotificationUpdateConsumer implements ResultCallback {
    // 0 handles the push token, any other value handles a failure
    public final int kind;
    public final SettingsViewModel viewModel;
    public final boolean enabled;

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                boolean enabled = this.enabled;
                SettingsViewModel vm = this.viewModel;
                String token = (String) obj;
                UiHelpers.requireNonNullParam(vm, "this$0");
                if (enabled) {
                    vm.userRepository.registerPushToken(token);
                } else {
                    vm.userRepository.unregisterPushToken(token);
                }
                return;
            }
            default: {
                SettingsViewModel vm = this.viewModel;
                boolean enabled = this.enabled;
                Throwable th = (Throwable) obj;
                UiHelpers.requireNonNullParam(vm, "this$0");
                // Pushes the opposite of the requested value, putting the toggle back where it was
                // before, then reports the failure.
                vm.notificationsEnabledSubject.onNext(Boolean.valueOf(true ^ enabled));
                vm.notificationResult.onNext(new Resource.Failed(th));
                return;
            }
        }
    }

    /**
     * Failure handler, kind 1.
     */
    public NotificationUpdateConsumer(SettingsViewModel settingsViewModel, boolean z) {
        this.kind = 1;
        this.viewModel = settingsViewModel;
        this.enabled = z;
    }

    /**
     * Push-token handler, kind 0. Note the argument order is the reverse of the failure
     * constructor.
     */
    public NotificationUpdateConsumer(boolean z, SettingsViewModel settingsViewModel) {
        this.kind = 0;
        this.enabled = z;
        this.viewModel = settingsViewModel;
    }
}
