/*
 * Builds the dashboard view tree with Anko: a CoordinatorLayout holding an app bar with the
 * HeaderController toolbar, and below it a SwipeListLayout using the given adapter and layout
 * manager. The list's swipe-refresh and recycler views are copied into public lateinit fields.
 * These fields are set only once createView has run, so reading them earlier throws.
 */
package dashboardview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.base.LazyContextView
import app.ui.list.HeaderController
import app.ui.list.SwipeListLayout
import com.google.android.material.appbar.AppBarLayout
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.design.appBarLayout
import org.jetbrains.anko.design.coordinatorLayout
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

/**
 * The dashboard screen: a header bar over a pull-to-refresh list of the dashboard's Epoxy models.
 * The fragment sets the refresh listener itself.
 */
class DashboardLayout(
    context: Context,
    private val adapter: RecyclerView.Adapter<*>,
    private val layoutManager: RecyclerView.LayoutManager
) : LazyContextView(context) {

    lateinit var listLayout: SwipeListLayout
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView

    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        coordinatorLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)

            appBarLayout {
                val header = HeaderController(this)
                // Scroll flags 0 keep the toolbar fixed instead of letting it scroll away with the
                // list.
                header.view.layoutParams = AppBarLayout.LayoutParams(matchParent, wrapContent).apply { scrollFlags = 0 }
                AnkoInternals.addView(this, header.view)
            }.lparams(matchParent, wrapContent)

            // A refresh callback is given so that the pull gesture is enabled.
            listLayout = SwipeListLayout(this, layoutManager, adapter = adapter, onRefresh = {})
            // The list view is given CoordinatorLayout params here, because only those can carry a
            // behavior.
            val listView = listLayout.view
            listView.layoutParams = CoordinatorLayout.LayoutParams(matchParent, matchParent).apply {
                // This behavior lays the list out below the app bar inside the coordinator, so the
                // list does not sit under the bar.
                behavior = AppBarLayout.ScrollingViewBehavior()
            }
            addView(listView)
            swipeRefreshLayout = listLayout.swipeRefreshLayout
            recyclerView = listLayout.recyclerView
        }
    }
}
