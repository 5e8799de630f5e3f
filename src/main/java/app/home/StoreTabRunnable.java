/*
 * Rx Action that saves the chosen tab for the current user through the owner's homeSettingsDao
 * when run is called.
 */
package app.home;

import app.model.HomeSetting;

public final class StoreTabRunnable implements io.reactivex.functions.Action {

    @Override
    public final void run() {
        HomeSettings owner = this.owner;
        TabItem tab = this.tab;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tab, "$value");
        // Stores the enum constant's name(), so stored values follow the constant names. The user
        // id is read at run time.
        owner.homeSettingsDao.insert(new HomeSetting(owner.userRepository.getUserId(), tab.name()));
    }

    public StoreTabRunnable(HomeSettings owner, TabItem tab) {
        this.owner = owner;
        this.tab = tab;
    }

    public final HomeSettings owner;

    public final TabItem tab;
}
