package app.handlers

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import app.model.ColorPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import cz.jalvanix.websupervisor.screens.main.MainActivity
import cz.jalvanix.websupervisor4.R

/**
 * The main screen: the fragment container with the bottom navigation over its lower edge. The
 * checked tab takes the primary colour.
 */
class MainLayout(activity: MainActivity, colors: ColorPreferences) {

    val container = FrameLayout(activity).apply { id = R.id.fragment_container }

    val bottomNavigation = BottomNavigationView(activity).apply {
        // With an id the selected tab is kept in the saved view state and comes back on recreation.
        id = R.id.bottom_navigation
        val tint = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(colors.primaryColor, Color.GRAY)
        )
        itemIconTintList = tint
        itemTextColor = tint
        setBackgroundColor(Color.WHITE)
    }

    val rootView: View = FrameLayout(activity).apply {
        addView(container, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        addView(bottomNavigation, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM))
    }
}
