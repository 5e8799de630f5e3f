package app.home;

import app.settings.NotificationSetting;

public final class SetEnabledRunnable implements a9.a_2 {

    @Override
    public final void run() {
        HomeSettings owner = this.owner;
        boolean enabled = this.enabled;
        z.d_2.q(owner, "this$0");
        // Saves the flag captured at construction against the user id current when run executes.
        owner.notificationsDao.save(new NotificationSetting(owner.userRepository.getUserId(), enabled));
    }

    public SetEnabledRunnable(HomeSettings owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    public final HomeSettings owner;

    public final boolean enabled;
}
