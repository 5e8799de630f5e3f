package app.handlers

import androidx.core.view.updatePadding
import androidx.transition.TransitionManager
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView

/**
 * Lays out a rebuilt tab menu: every tab keeps its label, and the fragment container ends where
 * the menu starts.
 */
class MenuLayoutRunnable(
    private val bottomNavigation: BottomNavigationView,
    private val menuView: BottomNavigationMenuView,
    private val layout: MainLayout
) : Runnable {

    override fun run() {
        // A selection change has started a transition of the menu; it would put back the labels it captured when it ends.
        TransitionManager.endTransitions(menuView)
        menuView.labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
        menuView.updateMenuView()
        layout.container.updatePadding(bottom = bottomNavigation.height)
    }
}
