package app.nav.listeners

import android.view.MenuItem
import app.nav.NavProfile
import com.google.android.material.bottomnavigation.BottomNavigationView
import cz.jalvanix.websupervisor.screens.main.MainActivity

/**
 * Opens the fragment of the selected tab of the profile in place of the current one.
 */
class NavigationItemListener(
    private val profile: NavProfile,
    private val activity: MainActivity
) : BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val tab = profile.items().firstOrNull { it.itemId == item.itemId } ?: return false
        activity.replaceFragment(tab.factory.invoke())
        return true
    }
}
