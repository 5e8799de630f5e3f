/*
 * Home screen contract: selected tab and notification flag accessors, a Completable refresh, and
 * logout from Logoutable.
 */
package app.home;

import app.zenralia.Logoutable;

public interface MainView extends Logoutable {

    TabItem getSelectedTab();

    boolean isNotificationsEnabled();

    io.reactivex.Completable refresh();

    void setNotificationsEnabled(boolean enabled);

    void setSelectedTab(TabItem tabItem);
}
