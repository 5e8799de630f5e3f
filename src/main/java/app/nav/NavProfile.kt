/*
 * Defines two navigation setups, each returning a fixed list of menu items that pair an id, title,
 * icon and factory. PRO lists dashboard, units, map and more, while LITE drops the dashboard and
 * uses different factory objects for the rest.
 */
package app.nav

import cz.jalvanix.websupervisor4.R

enum class NavProfile {
    PRO {
        private val navItems = listOf(
                MenuItem2(R.id.nav_item_dashboard, R.string.tabbar_dashboard, R.drawable.ic_tab_dashboard, DashboardTabFactory.INSTANCE),
                MenuItem2(R.id.nav_item_units, R.string.tabbar_units, R.drawable.ic_tab_units, UnitsFactory.INSTANCE),
                MenuItem2(R.id.nav_item_map, R.string.tabbar_map, R.drawable.ic_tab_map, MapFactory.INSTANCE),
                MenuItem2(R.id.nav_item_more, R.string.tabbar_more, R.drawable.ic_tab_more, MoreFactory.INSTANCE)
        )
        // The list is built once per constant, so every call returns the same instance.
        override fun items() = navItems
    },
    LITE {
        private val navItems = listOf(
                MenuItem2(R.id.nav_item_units, R.string.tabbar_units, R.drawable.ic_tab_units, UnitsTabFactory.INSTANCE),
                MenuItem2(R.id.nav_item_map, R.string.tabbar_map, R.drawable.ic_tab_map, MapTabFactory.INSTANCE),
                MenuItem2(R.id.nav_item_more, R.string.tabbar_more, R.drawable.ic_tab_more, MoreTabFactory.INSTANCE),
        )
        override fun items()= navItems
    };

    abstract fun items(): List<MenuItem2>
}
