package app.settings;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.model.Resource;

import app.util.UiHelpers;

import kotlin.Unit;

/**
 * Handles a notification toggle: the push-token step, or the failure. Which path runs depends on
 * the constructor used.
 */
public final class NotificationUpdateConsumer implements Consumer, Function {
    // 0 handles the push token (apply), any other value handles a failure (accept)
    public final int kind;
    public final SettingsViewModel viewModel;
    public final boolean enabled;

    /**
     * Kind 0: registers the push token for notifications, or unregisters it, and then emits Unit.
     */
    @Override
    public final Object apply(Object obj) {
        boolean enabled = this.enabled;
        SettingsViewModel vm = this.viewModel;
        String token = (String) obj;
        UiHelpers.requireNonNullParam(vm, "this$0");
        if (enabled) {
            return vm.userRepository.registerToken(token).toSingleDefault(Unit.INSTANCE);
        } else {
            return vm.userRepository.deleteToken(token).toSingleDefault(Unit.INSTANCE);
        }
    }

    @Override
    public final void accept(Object obj) {
        SettingsViewModel vm = this.viewModel;
        boolean enabled = this.enabled;
        Throwable th = (Throwable) obj;
        UiHelpers.requireNonNullParam(vm, "this$0");
        // Pushes the opposite of the requested value, putting the toggle back where it was
        // before, then reports the failure.
        vm.notificationsEnabledSubject.onNext(Boolean.valueOf(true ^ enabled));
        vm.notificationResult.onNext(new Resource.Failed(th));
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
