/*
 * Home screen tabs, each pairing a navigation item id with a title string resource.
 */
package app.home;

import cz.jalvanix.websupervisor4.R;

public enum TabItem {
    DASHBOARD(R.id.nav_item_dashboard, R.string.tabbar_dashboard),
    UNITS(R.id.nav_item_units, R.string.tabbar_units),
    MAP(R.id.nav_item_map, R.string.tabbar_map);
    private TabItem(int navId, int titleId) {
        // iconId receives the navigation item id passed as the first argument.
        this.iconId = navId;
        this.titleId = titleId;
    }

    public final int titleId;

    public final int iconId;
}
