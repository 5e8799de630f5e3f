/*
 * Rx Action that persists the notifications-enabled flag for the current user through the owner's
 * notificationsDao. Nothing is written until run is called.
 */
package app.home;

import app.model.NotificationSetting;

public final class SetEnabledRunnable implements io.reactivex.functions.Action {

    @Override
    public final void run() {
        HomeSettings owner = this.owner;
        boolean enabled = this.enabled;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        // The user id is read when run executes, not when the action is constructed.
        owner.notificationsDao.insert(new NotificationSetting(owner.userRepository.getUserId(), enabled));
    }

    public SetEnabledRunnable(HomeSettings owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    public final HomeSettings owner;

    public final boolean enabled;
}
