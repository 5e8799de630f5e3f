/*
 * Builds a screen with Anko: a coordinator layout that holds a swipe list, a fixed header inside
 * an app bar, and a floating reset button. The list is made from the constructor's adapter, layout
 * manager and callbacks. The list and the button are kept in listLayout and fabReset so callers
 * can reach them, and both stay unset until createView has run. Children are added list first,
 * then app bar, then button, and that order sets their drawing order, so the button draws on top.
 */
package app.alarms

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

import app.ui.base.LazyContextView
import app.ui.list.HeaderController
import app.ui.list.SwipeListLayout
import app.util.UiHelpers
import cz.jalvanix.websupervisor4.R
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.design.floatingActionButton
import org.jetbrains.anko.dip
import org.jetbrains.anko.margin

class FaultResetScreenView(
    parent: ViewGroup,
    private val adapter: RecyclerView.Adapter<*>,
    private val layoutManager: RecyclerView.LayoutManager,
    private val valueListener: ((Int) -> Unit)? = null,
    private val itemDecoration: RecyclerView.ItemDecoration? = null,
    private val dataSource: (() -> Unit)? = null,
    private val badgeCount: Int? = null
): LazyContextView(parent) {
    /**
     * Null until createView assigns it.
     */
    @JvmField var listLayout: SwipeListLayout? = null
    /**
     * Reading this before createView has run throws UninitializedPropertyAccessException.
     */
    lateinit var fabReset: ImageView

    override fun createView(ui: AnkoContext<Context>): View = ui.coordinatorLayout {
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)

        createSwipeListLayout().also {
            listLayout = it
        }.view.apply {
            // ScrollingViewBehavior offsets the list by the app bar's height, so the header never
            // covers the first rows.
            layoutParams = CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
                behavior = AppBarLayout.ScrollingViewBehavior()
            }
        }.let { addView(it) }

        appBarLayout {
            HeaderController(this).view.apply {
                // The header stays in place while the list scrolls
                layoutParams = AppBarLayout.LayoutParams(MATCH_PARENT, UiHelpers.getActionBarSize(this@appBarLayout)).apply {
                    scrollFlags = 0
                }
            }.let { addView(it) }
        }.layoutParams = CoordinatorLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        floatingActionButton {
            setImageResource(R.drawable.ic_fault_reset)
            // Yellow while pressed, dark grey otherwise
            backgroundTintList = ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()), intArrayOf(0xffffff00.toInt(), Color.parseColor("#484848")))
        }.apply {
            layoutParams = CoordinatorLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                gravity = Gravity.BOTTOM or Gravity.RIGHT
                // dip converts 16 dp to pixels using the screen density, for example 32 px at
                // density 2.0.
                margin = this@coordinatorLayout.dip(16)
            }
        }.also {
            fabReset = it
        }
    }

    /**
     * Maps badgeCount to emptyTextRes, valueListener to onPageSelected and dataSource to
     * onRefresh.
     */
    private fun ViewGroup.createSwipeListLayout(): SwipeListLayout =
        SwipeListLayout(this, layoutManager, adapter = adapter, emptyTextRes = badgeCount, onPageSelected = valueListener, onRefresh = dataSource)
}
