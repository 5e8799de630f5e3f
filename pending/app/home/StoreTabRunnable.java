package app.home;

import app.settings.HomeSetting;

public final class StoreTabRunnable implements a9.a_2 {

    @Override
    public final void run() {
        HomeSettings owner = this.owner;
        TabItem tab = this.tab;
        z.d_2.q(owner, "this$0");
        z.d_2.q(tab, "$value");
        // The user id is read when run executes, not at construction. The tab is stored by its
        // constant name, so renaming a TabItem constant changes the stored text.
        owner.homeSettingsDao.save(new HomeSetting(owner.userRepository.getUserId(), tab.name()));
    }

    public StoreTabRunnable(HomeSettings owner, TabItem tab) {
        this.owner = owner;
        this.tab = tab;
    }

    public final HomeSettings owner;

    public final TabItem tab;
}
