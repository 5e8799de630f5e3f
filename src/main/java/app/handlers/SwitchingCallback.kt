/*
 * Observer that switches on kind. Kind 0 receives a NavProfile and keeps the latest one in a
 * shared Ref. When the instance changes, it rebuilds the bottom navigation menu, installs the item
 * listener, defers menu layout to the next draw and restores a tab. Any other kind restarts a
 * delayed Runnable on a Handler for each emitted value, so only the most recent post stays
 * pending.
 */
package app.handlers

import android.os.Bundle
import android.os.Handler
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref
import org.threeten.bp.jdk8.Jdk8Methods
import app.nav.NavProfile
import app.nav.listeners.NavigationItemListener
import org.threeten.bp.Duration
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import cz.jalvanix.websupervisor.screens.main.MainActivity

class SwitchingCallback(val target: Any, val owner: Any, val extra: Any?, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                target as Ref.ObjectRef<NavProfile?>
                val activity = owner as MainActivity
                extra as Bundle?

                // Update & rebuild navigation menu
                value as NavProfile
                // This is an identity check, so an equal but distinct profile still rebuilds the
                // menu.
                if (target.element !== value) {
                    target.element = value

                    // Restore selected tab
                    val wasMenuInflated = activity.layout.bottomNavigation.menu.size() > 0
                    // An id of 0 means no selection: fall back to the saved tab, then the home tab, so a
                    // screen opened from a push on a fresh start stays.
                    val tabId = activity.layout.bottomNavigation.selectedItemId.takeIf { it != 0 }
                        ?: extra?.getInt("last_saved_tab")
                        ?: activity.getViewModel().settingsRepository.selectedTab.iconId

                    // Create updated menu
                    activity.layout.bottomNavigation.menu.let { menu ->
                        menu.clear()
                        for (item in value.items()) {
                            menu.add(0, item.itemId, 0, item.titleRes).setIcon(item.iconRes)
                        }
                    }

                    // Prepare menu layout
                    val menuView = activity.layout.bottomNavigation.getChildAt(0) as BottomNavigationMenuView
                    // The runnable runs once, just before the next draw, when the newly added
                    // items have views.
                    OneShotPreDrawListener.add(activity.layout.bottomNavigation,
                        MenuLayoutRunnable(activity.layout.bottomNavigation, menuView, activity.layout))

                    // Setup navigation
                    activity.layout.bottomNavigation.setOnNavigationItemSelectedListener(NavigationItemListener(value, activity))

                    // Restore or reset selected tab
                    if (extra != null || activity.currentFragment() != null) {
                        // If the chosen tab is missing from the new profile's items, execution
                        // falls through to the stored settings tab.
                        val needNavigate = value.items().none { it.itemId == tabId }
                        if (!needNavigate) {
                            // When the menu was empty before the rebuild, the selection is left as
                            // is, but the method still returns.
                            if (wasMenuInflated) {
                                activity.layout.bottomNavigation.selectedItemId = tabId
                            }
                            return
                        }
                    }
                    activity.layout.bottomNavigation.selectedItemId = activity.getViewModel().settingsRepository.selectedTab.iconId
                }
            }
            else -> {
                target as Handler
                val owner = owner as Runnable
                val extra = extra as Duration

                // Cancelling first keeps at most one pending post, so each value restarts the
                // delay.
                target.removeCallbacks(owner)
                // Converts the Duration to milliseconds with overflow-checked arithmetic, for
                // example 2.5 s gives 2*1000 + 500000000/1000000 = 2500.
                target.postDelayed(owner, Jdk8Methods.safeAdd(Jdk8Methods.safeMultiply(extra.seconds, 1000), extra.nano / 1000000L))
            }
        }
    }
}
